// Stand-in of Minecraft's FoodData: hunger, saturation and exhaustion as vanilla counts them (no regeneration, no damage).
package net.minecraft.world.food;

public class FoodData {
    private int faim = 20;
    private float saturation = 5f, epuisement;

    public int m_38702_() { return faim; }
    public float m_38722_() { return saturation; }
    public void m_38705_(int n) { faim = n; }
    public void m_38717_(float s) { saturation = s; }
    public boolean m_38721_() { return faim < 20; }

    public void m_38707_(int nutrition, float mod) {
        faim = Math.min(nutrition + faim, 20);
        saturation = Math.min(saturation + nutrition * mod * 2f, faim);
    }

    public void m_38703_(float e) { epuisement = Math.min(epuisement + e, 40f); }

    public void m_38710_() {
        if (epuisement <= 4f) return;
        epuisement -= 4f;
        // Hunger drops here even on peaceful, which Minecraft skips; Minecraft also heals or
        // starves the player here.
        if (saturation > 0f) saturation = Math.max(saturation - 1f, 0f);
        else faim = Math.max(faim - 1, 0);
    }
}
