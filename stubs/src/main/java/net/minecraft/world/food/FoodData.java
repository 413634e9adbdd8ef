// Part of the stand-in host: stands in for the game's player hunger (food level and saturation).
package net.minecraft.world.food;

/**
 * Unlike the game, there is no exhaustion and no tick, so the levels change only through the
 * setters and eat.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public int getFoodLevel() { return foodLevel; }
    public int m_38702_() { return getFoodLevel(); }
    public void setFoodLevel(int level) { this.foodLevel = Math.max(0, Math.min(20, level)); }
    public void m_38705_(int level) { setFoodLevel(level); }
    public float getSaturationLevel() { return saturationLevel; }
    public float m_38722_() { return getSaturationLevel(); }
    public void setSaturation(float saturation) { this.saturationLevel = Math.max(0.0F, Math.min(foodLevel, saturation)); }
    public void m_38717_(float saturation) { setSaturation(saturation); }

    public void eat(int food, float saturationModifier) {
        setFoodLevel(foodLevel + food);
        setSaturation(saturationLevel + food * saturationModifier * 2.0F);
    }
}
