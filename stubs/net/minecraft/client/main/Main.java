// Stand-in for the game's start under NeoForge: loads the mod as NeoForge does, opens a single-player world,
// and plays one short glide, printing what the mod did.
package net.minecraft.client.main;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.Util;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.MixinAgent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.venturecraft.gliders.common.item.GliderItem;
import net.venturecraft.gliders.util.GliderUtil;

import com.belderen.enhancedequipmentdisplay.client.ClientEquipmentCache;
import com.belderen.gliderstweaks.config.ServerConfig;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

/**
 * Unlike the game's own Main, which launches the client, this class also loads the mod, builds
 * client and server worlds and steps them tick by tick.
 */
public final class Main {
    private static ModContainer container;

    public final Minecraft minecraft = new Minecraft();
    public final ClientLevel clientLevel = new ClientLevel();
    public final LocalPlayer player = new LocalPlayer(clientLevel);
    public final ServerLevel serverLevel = new ServerLevel();
    public final ServerPlayer serverPlayer = new ServerPlayer(serverLevel);
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(serverPlayer);

    private Main() {
        minecraft.level = clientLevel;
        minecraft.player = player;
        clientLevel.addFreshEntity(player);
        serverLevel.addFreshEntity(serverPlayer);
    }

    /**
     * NeoForge's part, done once a run: builds the mod bus, constructs the {@code @Mod} class, registers the
     * client's {@code @EventBusSubscriber} classes on the game bus and fires registration. Each call then loads
     * the registered configs afresh.
     */
    public static synchronized ModContainer load() throws Exception {
        if (container == null) {
            String modId = MixinAgent.modsToml("modId").get(0);
            IEventBus modBus = BusBuilder.builder().build();
            container = new ModContainer() {
            };
            Path root = Path.of(ClassLoader.getSystemResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
            List<Path> classFiles;
            try (Stream<Path> files = Files.walk(root)) {
                classFiles = files.filter(file -> file.toString().endsWith(".class")).toList();
            }
            for (Path file : classFiles) {
                // Read annotations without loading the class: mixin classes must never be loaded.
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations == null || node.visibleAnnotations.stream()
                        .noneMatch(annotation -> annotation.desc.startsWith("Lnet/neoforged/fml/common/"))) {
                    continue;
                }
                Class<?> type = Class.forName(node.name.replace('/', '.'), false, ClassLoader.getSystemClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
                }
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    NeoForge.EVENT_BUS.register(type);
                }
            }
            modBus.post(new RegisterEvent(BuiltInRegistries.SOUND_EVENT));
        }
        container.configs.values().forEach(spec -> spec.acceptConfig(true));
        return container;
    }

    /** Loads the mod, then opens a new world: the client's player and the server's player. */
    public static Main start() throws Exception {
        load();
        return new Main();
    }

    /** Runs this many game ticks, each the server's queued tasks and entities, then the client's. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (Runnable task; (task = serverLevel.tasks.poll()) != null; ) {
                task.run();
            }
            serverLevel.tickEntities();
            minecraft.tick();
        }
    }

    /** On both sides: the glider worn on the chest, the item held in the main hand. */
    public void wear(Item glider, Item held) {
        for (Player side : List.of(player, serverPlayer)) {
            side.setItemSlot(EquipmentSlot.CHEST, new ItemStack(glider));
            side.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(held));
        }
    }

    /** On both sides: in the air, moving by this much each tick. */
    public void move(double x, double y, double z) {
        for (Player side : List.of(player, serverPlayer)) {
            side.setOnGround(false);
            side.setDeltaMovement(x, y, z);
        }
    }

    /** On both sides: opens or closes the worn glider. */
    public void glide(boolean open) {
        GliderUtil.setGlide(serverPlayer, open);
        GliderUtil.setGlide(player, open);
    }

    /** Draws one HUD frame on a 320x240 screen. */
    public GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics(320, 240);
        minecraft.gui.render(graphics, DeltaTracker.ZERO);
        return graphics;
    }

    /** The volume of the playing sound with this id, or -1 when none plays. */
    public float volume(String id) {
        return minecraft.getSoundManager().playing().stream()
                .filter(sound -> sound.getLocation().toString().equals(id))
                .map(SoundInstance::getVolume)
                .findFirst().orElse(-1.0F);
    }

    public static List<String> sounds(Level level) {
        return level.sounds.stream().map(sound -> sound.sound().getLocation().toString()).toList();
    }

    public static long count(Level level, Object soundOrParticle) {
        return level.sounds.stream().filter(sound -> sound.sound() == soundOrParticle).count()
                + level.particles.stream().filter(particle -> particle.type() == soundOrParticle).count();
    }

    /**
     * Ignores its arguments and prints the results of one scripted glide, unlike the game's main,
     * which parses launch options and starts the client.
     */
    public static void main(String[] args) throws Exception {
        System.out.println("1 load: configs " + load().configs.keySet() + " registered and loaded");
        Main game = start();
        game.wear(new GliderItem(100), new Item());
        game.move(0.3, -0.5, 0.0);
        game.tick(1);
        long[] millis = {0};
        Util.timeSource = () -> millis[0] * 1000000L;
        game.render();
        millis[0] = 1000;
        System.out.println("2 falling with a glider worn, HUD 1 s later: " + game.render().blits);
        game.minecraft.options.hideGui = true;
        System.out.println("2 F1 pressed, quads drawn: " + game.render().blits.size());
        game.minecraft.options.hideGui = false;

        game.glide(true);
        System.out.println("5 glider opened; Gliders' own wind loop plays: " + (game.volume("gliders:glider_wind") >= 0));
        game.tick(1);
        System.out.println("12 sounds played on the server: " + sounds(game.serverLevel));
        System.out.println("10 main hand seen on the server: " + (game.serverPlayer.getMainHandItem().isEmpty()
                ? "empty" : "an item") + "; Enhanced Equipment Display held slot " + ClientEquipmentCache.heldSlotFor(game.player));
        System.out.println("11 HUD while open (hotbar only, faded): " + game.render().blits);
        System.out.println("8 attack goes ahead: " + game.minecraft.click(0) + ", hand swung: " + game.player.swinging
                + "; pick block goes ahead: " + game.minecraft.click(2) + "; scroll goes ahead: " + game.minecraft.mouseScrolled(1));
        game.minecraft.options.keyInventory.click();
        game.tick(1);
        System.out.println("8 inventory key still pressed after the tick: " + game.minecraft.options.keyInventory.consumeClick());
        ServerConfig.BLOCK_ITEM_DROPPING.set(true);
        game.connection.handlePlayerAction(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.DROP_ITEM));
        game.connection.handleContainerClick(new ServerboundContainerClickPacket());
        System.out.println("9 blockItemDropping on, drop and container click sent; server handled "
                + game.connection.handled.stream().map(packet -> packet.getClass().getSimpleName()).toList()
                + ", menu resyncs " + game.serverPlayer.containerMenu.resyncs);

        game.clientLevel.setRainLevel(1.0F);
        game.move(0.4, 0.15, 0.0);
        for (int second = 1; second <= 3; second++) {
            game.tick(20);
            System.out.printf("3,4,6,7 gliding up in rain, %ds: wind %.2f, ascending wind %.2f, trail particles %d, warning pulses %d%n",
                    second, game.volume("minecraft:item.elytra.flying"), game.volume("minecraft:entity.breeze.whirl"),
                    count(game.clientLevel, ParticleTypes.SMALL_GUST), count(game.clientLevel, SoundEvents.RESPAWN_ANCHOR_CHARGE));
        }
        LightningBolt lightning = new LightningBolt(game.clientLevel);
        lightning.setPos(game.player.getX(), game.player.getY(), game.player.getZ());
        game.clientLevel.addFreshEntity(lightning);
        System.out.println("7 lightning strikes beside the player, final thunder: " + count(game.clientLevel, SoundEvents.LIGHTNING_BOLT_THUNDER));

        game.glide(false);
        game.tick(1);
        System.out.println("12 sounds played on the server: " + sounds(game.serverLevel));
        System.out.printf("3 glider closed: wind %.2f%n", game.volume("minecraft:item.elytra.flying"));
        game.tick(30);
        System.out.printf("3 after the fade-out: wind %.2f; main hand: %s%n", game.volume("minecraft:item.elytra.flying"),
                game.serverPlayer.getMainHandItem().isEmpty() ? "empty" : "the item again");
    }
}
