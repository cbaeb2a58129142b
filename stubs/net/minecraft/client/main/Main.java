// Stand-in for the game's start: loads the mod and plays a short scripted session.
package net.minecraft.client.main;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.registries.*;
import org.hp.hp_end_expansion.registry.*;
import top.theillusivec4.curios.api.*;

public final class Main {
    /**
     * args is ignored and no game window opens, unlike the game's Main, which parses launch
     * options and runs the client.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.load();
        ServerLevel level = new ServerLevel();
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new ClientLevel();
        Player player = minecraft.player = new Player(level);
        Mob mob = new Mob(level);
        mob.setPos(0, 0, 5);
        List.of(player, mob).forEach(level::addFreshEntity);
        for (int x = -4; x <= 4; x++) level.placeBlock(x, 1, 10);
        ItemStack crossbow = new ItemStack(ModItems.TIDE_CROSSBOW.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, crossbow);
        player.getInventory().add(new ItemStack(Items.ARROW, 16));
        List<DeferredItem<?>> curios = List.of(ModItems.ABYSS_CRYSTAL_SPINE, ModItems.TIDE_REMNANT_CLAW, ModItems.TIDEBREAKER_HAMMER_CORE, ModItems.TIDECROWN_TENTACLE, ModItems.VOID_CORE);
        List<String> slots = List.of("back", "hands", "charm", "head", "belt");
        for (int i = 0; i < 5; i++) CuriosApi.getCuriosInventory(player).orElseThrow().setEquippedCurio(slots.get(i), 0, new ItemStack(curios.get(i).get()));
        crossbow.use(level, player, InteractionHand.MAIN_HAND);
        while (player.isUsingItem()) level.tick();
        List<Component> tooltip = new ArrayList<>(List.of(crossbow.getItem().getName(crossbow)));
        crossbow.getItem().appendHoverText(crossbow, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        tooltip.forEach(line -> System.out.println("Tooltip: " + line.getString()));
        minecraft.startAttack();
        System.out.print("Attack key, " + player.messages.getLast().getString());
        for (int i = 0; i < 10; i++) level.tick();
        System.out.printf("; 10 ticks on, the mob 5 blocks ahead has %.0f health, %d beam particles%n", mob.getHealth(), minecraft.level.particles.size());
    }
}
