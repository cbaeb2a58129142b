// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;
import java.util.stream.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.tick.*;
import top.theillusivec4.curios.api.*;
import top.theillusivec4.curios.api.type.capability.*;

public class Player extends LivingEntity {
    public final List<Component> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory(hands);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public Player(Level level) {
        super(level, 0.6F, 1.8F);
        EntityType.PLAYER.attributes.forEach(attribute -> attributes.put(attribute.value(), new AttributeInstance(attribute)));
    }
    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }
    public ItemStack getProjectile(ItemStack weapon) {
        // Takes the first arrow by slot index, so the offhand comes last; Minecraft checks held
        // items first and lets crossbows take fireworks.
        return IntStream.range(0, inventory.getContainerSize()).mapToObj(inventory::getItem).filter(stack -> stack.is(Items.ARROW)).findFirst().orElse(ItemStack.EMPTY);
    }
    public void tick() {
        cooldowns.tick();
        super.tick();
        CuriosApi.getCuriosInventory(this).ifPresent(ICuriosItemHandler::tick);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
