// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    public int invulnerableTime;
    protected final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    protected final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private float health = 20;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedHand;
    protected LivingEntity(Level level, float width, float height) { super(level, width, height); }
    public float getHealth() { return health; }
    public boolean isAlive() { return super.isAlive() && health > 0; }
    public boolean hurt(DamageSource source, float amount) {
        LivingIncomingDamageEvent event = new LivingIncomingDamageEvent(this, source, amount);
        // Any hit while invulnerableTime is above 10 is refused; vanilla still applies the excess
        // of a larger hit.
        if (!isAlive() || invulnerableTime > 10 || NeoForge.EVENT_BUS.post(event).isCanceled()) return false;
        health = Math.max(0, health - event.getAmount());
        invulnerableTime = 20;
        return true;
    }
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute.value()); }
    public double getAttributeValue(Holder<Attribute> attribute) { return getAttribute(attribute).getValue(); }
    public void changeModifier(Holder<Attribute> attribute, AttributeModifier modifier, boolean add) {
        AttributeInstance instance = getAttribute(attribute);
        if (instance != null) instance.removeModifier(modifier.id());
        if (instance != null && add) instance.addTransientModifier(modifier);
    }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return hands[slot.ordinal()]; }
    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }
    public ItemStack getMainHandItem() { return hands[0]; }
    public ItemStack getOffhandItem() { return hands[1]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        EquipmentSlot slot = EquipmentSlot.values()[hand.ordinal()];
        // Modifiers move at once here; vanilla swaps them on the next entity tick.
        hands[hand.ordinal()].forEachModifier(slot, (attribute, modifier) -> changeModifier(attribute, modifier, false));
        hands[hand.ordinal()] = stack;
        stack.forEachModifier(slot, (attribute, modifier) -> changeModifier(attribute, modifier, true));
    }
    public ItemStack getProjectile(ItemStack weapon) { return ItemStack.EMPTY; }
    public void startUsingItem(InteractionHand hand) {
        if (isUsingItem() || getItemInHand(hand).isEmpty()) return;
        useItem = getItemInHand(hand);
        usedHand = hand;
        useItemRemaining = useItem.getItem().getUseDuration(useItem, this);
    }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; }
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public InteractionHand getUsedItemHand() { return usedHand; }
    public void tick() {
        if (invulnerableTime > 0) invulnerableTime--;
        // Stops on any other stack object; vanilla keeps going while the hand holds the same item.
        if (isUsingItem() && getItemInHand(usedHand) != useItem) stopUsingItem();
        if (!isUsingItem()) return;
        useItem.getItem().onUseTick(level(), this, useItem, useItemRemaining);
        // Never finishes at zero, unlike vanilla for items not used on release.
        useItemRemaining--;
    }
}
