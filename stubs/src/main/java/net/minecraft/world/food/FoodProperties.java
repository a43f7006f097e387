// Stand-in of Minecraft's FoodProperties: nutrition and saturation modifier only (no effects).
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturationModifier) {
    public int m_38744_() { return nutrition; }
    public float m_38745_() { return saturationModifier; }

    public static class Builder {
        private int faim;
        private float saturation;

        public Builder m_38760_(int n) { faim = n; return this; }
        public Builder m_38758_(float s) { saturation = s; return this; }
        public FoodProperties m_38767_() { return new FoodProperties(faim, saturation); }
    }
}
