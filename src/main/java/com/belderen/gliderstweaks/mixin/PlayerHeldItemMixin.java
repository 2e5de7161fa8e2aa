/*
 * Hides whatever an entity holds while its glider is open and the server item-use block is on, by
 * cancelling the three LivingEntity hand accessors at their start and returning an empty stack.
 * Each injection runs the same check, so callers asking by slot or by InteractionHand all get the
 * same empty result. It targets LivingEntity, so it covers any entity for which GliderState.isOpen
 * is true.
 */
package com.belderen.gliderstweaks.mixin;

import com.belderen.gliderstweaks.GliderState;
import com.belderen.gliderstweaks.config.ServerConfig;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class PlayerHeldItemMixin {
    // Returning an empty stack from these read accessors hides held items
    // while the hand slots still retain the real items.
    @Inject(method = "getMainHandItem", at = @At("HEAD"), cancellable = true)
    private void glidersTweaks$hideMainHand(CallbackInfoReturnable<ItemStack> callback) {
        // The config check comes first, so the glider lookup is skipped when the option is off;
        // the double cast is needed because the mixin class does not extend LivingEntity at
        // compile time.
        if (ServerConfig.BLOCK_ITEM_USE.get() && GliderState.isOpen((LivingEntity) (Object) this)) {
            // Setting the return value cancels the original method, so the real stack is never
            // read.
            callback.setReturnValue(ItemStack.EMPTY);
        }
    }

    @Inject(method = "getOffhandItem", at = @At("HEAD"), cancellable = true)
    private void glidersTweaks$hideOffhand(CallbackInfoReturnable<ItemStack> callback) {
        if (ServerConfig.BLOCK_ITEM_USE.get() && GliderState.isOpen((LivingEntity) (Object) this)) {
            callback.setReturnValue(ItemStack.EMPTY);
        }
    }

    /**
     * The hand parameter is ignored, because both hands are hidden alike.
     */
    @Inject(method = "getItemInHand", at = @At("HEAD"), cancellable = true)
    private void glidersTweaks$hideEitherHand(
            InteractionHand interactionHand, CallbackInfoReturnable<ItemStack> callback) {
        if (ServerConfig.BLOCK_ITEM_USE.get() && GliderState.isOpen((LivingEntity) (Object) this)) {
            callback.setReturnValue(ItemStack.EMPTY);
        }
    }
}
