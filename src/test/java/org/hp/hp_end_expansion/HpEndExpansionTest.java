/*
 * Tests that drive the mod through a server level and the client Minecraft singleton. Before each
 * test the mod loads and a player at the origin holds a tide crossbow with 16 arrows. Tests step
 * the level tick by tick, press the attack key through Minecraft, and then check health, item
 * components, chat messages and the particle points the client level records.
 */
package org.hp.hp_end_expansion;

import static net.minecraft.world.InteractionHand.*;
import static org.hp.hp_end_expansion.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.phys.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.network.*;
import net.neoforged.neoforge.network.registration.*;
import net.neoforged.neoforge.registries.*;
import org.hp.hp_end_expansion.item.*;
import org.hp.hp_end_expansion.mixin.*;
import org.hp.hp_end_expansion.network.*;
import org.hp.hp_end_expansion.registry.*;
import org.junit.jupiter.api.*;
import top.theillusivec4.curios.api.*;

class HpEndExpansionTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh level; the Minecraft
     * singleton is shared, so start replaces its level and player every time.
     */
    private final ServerLevel level = new ServerLevel();
    private final Minecraft minecraft = Minecraft.getInstance();
    private Player player;
    private ItemStack crossbow;

    @BeforeEach
    void start() throws Exception {
        ModLoader.load();
        minecraft.level = new ClientLevel();
        player = minecraft.player = join(new Player(level), 0, 0);
        crossbow = new ItemStack(TIDE_CROSSBOW.get());
        player.setItemInHand(MAIN_HAND, crossbow);
        // The reload test loads 2 of these and then takes the other 14, which leaves no ammo.
        player.getInventory().add(new ItemStack(Items.ARROW, 16));
    }

    private <T extends Entity> T join(T entity, double x, double z) {
        entity.setPos(x, 0, z);
        level.addFreshEntity(entity);
        return entity;
    }

    private void wear(String slot, DeferredItem<?> item) {
        CuriosApi.getCuriosInventory(player).orElseThrow().setEquippedCurio(slot, 0, new ItemStack(item.get()));
    }

    private void tick(int times) {
        for (int i = 0; i < times; i++) {
            level.tick();
        }
    }

    /**
     * The 60-tick wait covers loading two rounds, which the reload test shows is done within 51
     * ticks.
     */
    private void loadAndFire(int ticks) {
        crossbow.use(level, player, MAIN_HAND);
        tick(60);
        minecraft.startAttack();
        tick(ticks);
    }

    private List<AbstractArrow> arrows() {
        return level.getEntitiesOfClass(AbstractArrow.class, new AABB(-99, -99, -99, 99, 99, 99), arrow -> true);
    }

    @Test
    void modLoadsItsItemsComponentAttributePayloadsAndMixin() throws Exception {
        ModLoader.load();
        assertEquals(VOID_CORE.get(), BuiltInRegistries.ITEM.get(VOID_CORE.getId()));
        assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.get(ModTidelight.CROSSBOW_RESERVE.getId()));
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(TideCrossbowShootPayload.TYPE));
        assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(AbyssSpineBeamPayload.TYPE));
        // Exactly one mixin is expected, so adding another means updating this list.
        assertEquals(List.of(TideCrossbowMultishotMixin.class), ModLoader.MIXINS);
    }

    @Test
    void namesAndTooltipsShowTheirText() {
        for (DeferredItem<?> item : List.of(TIDE_CROSSBOW, ABYSS_CRYSTAL_SPINE, TIDE_REMNANT_CLAW,
                TIDEBREAKER_HAMMER_CORE, TIDECROWN_TENTACLE, VOID_CORE)) {
            ItemStack stack = new ItemStack(item.get());
            List<Component> lines = new ArrayList<>(List.of(item.get().getName(stack)));
            item.get().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
            // An untranslated key comes back as itself, mod id included, so this catches a missing
            // lang entry.
            lines.forEach(line -> assertFalse(line.getString().contains("hp_end_expansion"), line.getString()));
        }
        assertEquals("Tide Crossbow", crossbow.getItem().getName(crossbow).getString());
    }

    @Test
    void holdingUseLoadsTheChamberThenTheReserveUpToCapacityAndNeedsAmmo() {
        // The charm brings capacity to 2, as the later 'Rounds: 2 / 2' message shows.
        wear("charm", TIDEBREAKER_HAMMER_CORE);
        crossbow.use(level, player, MAIN_HAND);
        // After 26 ticks only the chamber is loaded; by 51 the second draw has filled the reserve
        // and the draw has ended on its own.
        tick(26);
        assertNull(crossbow.getOrDefault(ModTidelight.CROSSBOW_RESERVE.get(), null));
        tick(25);
        assertEquals(1, crossbow.getOrDefault(ModTidelight.CROSSBOW_RESERVE.get(), null).size());
        assertTrue(CrossbowItem.isCharged(crossbow) && !player.isUsingItem());
        assertEquals("Rounds: 2 / 2", player.messages.getLast().getString());
        crossbow.use(level, player, MAIN_HAND);
        assertFalse(player.isUsingItem());
        // 2 of the 16 arrows are loaded, so taking 14 leaves none, and a fresh crossbow then fails
        // to draw.
        player.getProjectile(crossbow).split(14);
        player.setItemInHand(MAIN_HAND, new ItemStack(TIDE_CROSSBOW.get()));
        assertEquals(InteractionResult.FAIL, player.getMainHandItem().use(level, player, MAIN_HAND).getResult());
    }

    @Test
    void attackKeyFiresOneRoundThenTheReserveMovesUpAfterACooldown() {
        wear("charm", TIDEBREAKER_HAMMER_CORE);
        loadAndFire(3);
        // Three ticks after the shot the cooldown still holds: this press adds no arrow, though
        // the reserve round has already moved into the chamber.
        minecraft.startAttack();
        assertEquals(1, arrows().size());
        assertNull(crossbow.getOrDefault(ModTidelight.CROSSBOW_RESERVE.get(), null));
        tick(1);
        // One tick later the press fires and is consumed, so startAttack returns false.
        assertFalse(minecraft.startAttack());
        assertEquals(2, arrows().size());
        player.setItemInHand(MAIN_HAND, ItemStack.EMPTY);
        assertTrue(minecraft.startAttack());
    }

    @Test
    void arrowsCannotHurtACrossbowHolderButTridentsCan() {
        Mob archer = join(new Mob(level), 0, 6);
        player.setItemInHand(MAIN_HAND, ItemStack.EMPTY);
        player.setItemInHand(OFF_HAND, crossbow);
        // Order matters: if the arrow's hit had gone through, its 20 ticks of invulnerability
        // would still refuse the trident three ticks later.
        for (AbstractArrow arrow : List.of(new AbstractArrow(level, archer), new ThrownTrident(level, archer))) {
            arrow.setDeltaMovement(new Vec3(0, 0, -3));
            level.addFreshEntity(arrow);
            tick(3);
            assertEquals(arrow instanceof ThrownTrident ? 14 : 20, player.getHealth());
        }
    }

    @Test
    void capacityComesFromTheHandsAndCuriosAndALostCrossbowModifierReturns() {
        player.setItemInHand(OFF_HAND, new ItemStack(TIDE_CROSSBOW.get()));
        wear("hands", TIDE_REMNANT_CLAW);
        // Emptying the main hand drops the shared crossbow modifier even though the off hand still
        // holds a crossbow, which leaves 1; the next player tick restores it to 2.
        player.setItemInHand(MAIN_HAND, ItemStack.EMPTY);
        assertEquals(1, TideCrossbowItem.capacity(player));
        tick(1);
        assertEquals(2, TideCrossbowItem.capacity(player));
    }

    @Test
    void spineTurnsABlockHitIntoABeamAtTheNearestVisibleMobOnly() {
        wear("back", ABYSS_CRYSTAL_SPINE);
        for (int x = -3; x <= 3; x++) {
            level.placeBlock(x, 1, 10);
        }
        // This block stands between the wall and the mob at (2, 7).
        level.placeBlock(1, 1, 8);
        List<LivingEntity> around = List.of(join(new Mob(level), -3, 5), join(new Mob(level), -5, 3), join(new Mob(level), 2, 7),
                join(new Player(level), -1, 9));
        loadAndFire(5);
        // Only the mob at (-3, 5) takes the beam's 1 damage; the arrow that struck the wall is
        // gone.
        assertEquals(List.of(19F, 20F, 20F, 20F), around.stream().map(LivingEntity::getHealth).toList());
        assertTrue(arrows().isEmpty());
        assertFalse(minecraft.level.particles.isEmpty());
    }

    @Test
    void beamPayloadDrawsParticlesFromTheFaceToTheTarget() {
        Vec3 to = new Vec3(0, 1, 7);
        // The beam is 2 blocks long, so it gives 8 steps, 9 beam points and 6 sparks, 15 in all;
        // index 8 is the last beam point, the target.
        PacketDistributor.sendToPlayersNear(level, null, 0, 1, 9, 64, new AbyssSpineBeamPayload(new Vec3(0, 1, 9), to, 2));
        assertEquals(15, minecraft.level.particles.size());
        assertEquals(0, minecraft.level.particles.get(8).distanceToSqr(to), 1e-9);
    }

    @Test
    void clawAddsHalfTheCapacityInProjectilesSpreadByTenDegrees() {
        wear("hands", TIDE_REMNANT_CLAW);
        loadAndFire(0);
        // No ticks pass after the shot, so each motion is still its launch direction; atan2(x, z)
        // gives its yaw off +z.
        assertEquals(List.of(10L, -10L), arrows().stream().map(arrow -> Math.round(Math.toDegrees(
                Math.atan2(arrow.getDeltaMovement().x, arrow.getDeltaMovement().z)))).toList());
    }

    @Test
    void hammerCoreAddsTheRoundsLoadedToTheArrowDamage() {
        Mob target = join(new Mob(level), 0, 5);
        // The first shot has no core and deals 7. The second loadAndFire waits 60 ticks, so the
        // 20-tick invulnerability is over before the cored shot deals 7 + 2 for its 2 rounds.
        loadAndFire(3);
        wear("charm", TIDEBREAKER_HAMMER_CORE);
        loadAndFire(3);
        assertEquals(20 - 7 - (7 + 2), target.getHealth());
    }

    @Test
    void tentacleLoadsTheFullestCrossbowEverySixtyTicksButNotOneBeingDrawn() {
        wear("head", TIDECROWN_TENTACLE);
        crossbow.use(level, player, MAIN_HAND);
        tick(1);
        player.stopUsingItem();
        ItemStack spare = new ItemStack(TIDE_CROSSBOW.get());
        spare.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.of(List.of(new ItemStack(Items.ARROW))));
        player.setItemInHand(OFF_HAND, spare);
        tick(59);
        assertEquals(List.of(0, 1), List.of(TideCrossbowItem.loadedRounds(crossbow), TideCrossbowItem.loadedRounds(spare)));
        // The 61st tick gives the round to the spare, which already held one, not to the empty
        // main crossbow.
        tick(1);
        assertEquals(2, TideCrossbowItem.loadedRounds(spare));
    }

    @Test
    void voidCoreAddsThreeKeptWhileWornAndGoneWhenTakenOff() {
        wear("belt", VOID_CORE);
        // Removing the void core's modifier by id, then ticking once while it is worn, puts it
        // back: 1 from the crossbow plus 3 makes 4; unequipping removes the 3 at once.
        player.getAttribute(ModTidelight.CROSSBOW_CAPACITY).removeModifier(
                ResourceLocation.fromNamespaceAndPath("hp_end_expansion", "void_core_capacity"));
        tick(1);
        assertEquals(4, TideCrossbowItem.capacity(player));
        CuriosApi.getCuriosInventory(player).orElseThrow().setEquippedCurio("belt", 0, ItemStack.EMPTY);
        assertEquals(1, TideCrossbowItem.capacity(player));
    }
}
