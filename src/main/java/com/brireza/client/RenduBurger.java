package com.brireza.client;

import com.brireza.Burger;
import com.brireza.montage.Montage;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.model.data.ModelData;

/**
 * Le rendu du burger en géométrie : le pain (talon et couronne), les couches
 * du montage entre les deux, et les bouchées retirées.
 */
public final class RenduBurger {

    /**
     * Hauteur de la coupe du pain : le talon s'y arrête, la couronne reprend
     * au-dessus.
     */
    public static final float COUPE = 0.9f;

    /** Rayon du pain. */
    private static final float R = 1.95f;
    /** Hauteur totale du bun. */
    private static final float H = 2.25f;
    /** Hauteur où l'arrondi du bas rejoint le dôme : les bords du pain
     *  montent presque à la verticale avant de s'arrondir vers le sommet. */
    private static final float H_FLANC = 0.55f;
    /** Tranches du pain autour de l'axe. */
    private static final int TOUR = 24;

    /** Profil du pain (rayon, hauteur), de la base au sommet. */
    private static final float[][] PROFIL;
    /** Abscisse curviligne normalisée de chaque point du profil, 0 au
     *  sommet, 1 à la base : elle place la croûte sur la texture. */
    private static final float[] ARC;

    /** Formes d'ingrédient. */
    private static final TagKey<Item> RONDELLES = forme("rondelles");
    private static final TagKey<Item> FEUILLES = forme("feuilles");
    private static final TagKey<Item> EMINCE = forme("emince");
    private static final TagKey<Item> GRAINS = forme("grains");

    private static TagKey<Item> forme(String nom) {
        return ItemTags.create(new ResourceLocation("morefood", "forme/" + nom));
    }

    static {
        // The profile must start at height 0 and end at (0, H), climbing in height from one point
        // to the next. Both talon() and couronne() rely on this when they look for the point where
        // the cut is crossed.
        List<float[]> p = new ArrayList<>();
        // L'arrondi du bas : un quart de cercle de la base jusqu'au flanc.
        for (int k = 0; k < 4; k++) {
            // At k = 0, a = -π/2, so the first point is (0.88·R, 0). The base is therefore
            // narrower than the flank.
            double a = -Math.PI / 2 + (Math.PI / 2) * k / 4;
            p.add(new float[]{ // de la base vers le flanc
                (float) (R * 0.88 + 0.12 * R * Math.cos(a)),
                (float) (H_FLANC + H_FLANC * Math.sin(a))});
        }
        // Le dôme : presque vertical sur le flanc, puis l'arrondi vers le sommet.
        for (int k = 0; k <= 12; k++) {
            double t = (Math.PI / 2) * k / 12;
            p.add(new float[]{
                (float) (R * Math.pow(Math.cos(t), 0.8)),
                (float) (H_FLANC + (H - H_FLANC) * Math.pow(Math.sin(t), 10.0 / 11.0))});
        }
        // In float, cos(π/2)^0.8 is not exactly zero. Pinning the top to the axis closes the dome,
        // and tour() skips segments that have both ends on the axis.
        p.set(p.size() - 1, new float[]{0f, H}); // le sommet tient sur l'axe
        PROFIL = p.toArray(new float[0][]);
        ARC = new float[PROFIL.length];
        float total = 0, cumul[] = new float[PROFIL.length];
        // The arc length is summed from the top down. cumul for the last point stays 0, and
        // cumul[0] ends equal to total, so ARC goes from 0 at the top to 1 at the base.
        for (int i = PROFIL.length - 1; i > 0; i--) { // du sommet vers la base
            total += Mth.m_14116_(sq(PROFIL[i][0] - PROFIL[i - 1][0]) + sq(PROFIL[i][1] - PROFIL[i - 1][1]));
            cumul[i - 1] = total;
        }
        for (int i = 0; i < PROFIL.length; i++) ARC[i] = cumul[i] / total;
    }

    private RenduBurger() {
    }

    private static float sq(float x) {
        return x * x;
    }

    private static ResourceLocation ici(String nom) {
        return new ResourceLocation("morefood_burger", "block/" + nom);
    }

    /** Les bouchées retirées du burger : des cercles (x, z, rayon) dans le
     *  plan horizontal, creusés sur toute la hauteur. */
    public record Morsure(float[][] cercles) {
        public static final Morsure AUCUNE = new Morsure(new float[0][]);

        /** Les cercles de l'état de bouchée {@code b1} ou {@code b2}. */
        public static Morsure de(String etat) {
            if (etat.equals("b1"))
                return new Morsure(new float[][]{{-2.1f, -2.3f, 1.75f}});
            if (etat.equals("b2"))
                return new Morsure(new float[][]{
                    {-2.1f, -2.3f, 1.75f}, {-0.2f, -3.1f, 1.8f}, {-2.9f, -0.4f, 1.6f}});
            return AUCUNE;
        }

        /** Le vide dans la matière : un point dedans est ramené sur le bord de
         *  chaque cercle qui le contient. La hauteur ne bouge pas. */
        float[] mordre(float x, float y, float z) {
            for (float[] c : cercles) {
                float dx = x - c[0], dz = z - c[1];
                float d = Mth.m_14116_(dx * dx + dz * dz);
                if (d < c[2]) {
                    // Au centre même la direction est indécise : partir vers +z.
                    if (d < 1e-4f) { dx = 0; dz = 1; d = 1; }
                    // The point lands on the circle at distance c[2] from the centre, in the same
                    // direction it had from the centre.
                    x = c[0] + dx / d * c[2];
                    z = c[1] + dz / d * c[2];
                }
            }
            return new float[]{x, y, z};
        }
    }

    /**
     * Le burger refermé : talon, couches du montage, couronne, bouchées
     * comprises.
     */
    public static void ferme(PoseStack pose, MultiBufferSource tampons, int lumiere, Montage m, Morsure morsure) {
        // A Toile keeps the pose's top entry from the moment it is built, so later pushes on the
        // PoseStack do not move what it draws.
        Toile t = new Toile(pose, tampons, lumiere, morsure);
        float y = talon(t, m.sesame());
        y = couches(t, m, y);
        couronne(t, m.sesame(), y);
    }

    /**
     * Hauteur totale du burger refermé, couronne comprise, calculée sans
     * rien dessiner.
     */
    public static float hauteur(Montage m) {
        // The layers start at the cut, and the couronne adds its own height H - COUPE on top. For
        // example, a single steak gives 0.9 + 0.75 + 2.25 - 0.9 = 3.0. The silent Toile runs the
        // same layout code without drawing anything, so this height always matches ferme().
        return couches(Toile.MUETTE, m, COUPE) + H - COUPE;
    }

    /**
     * Le même montage, ouvert : le talon garni d'un côté, la couronne
     * retournée à côté.
     */
    public static void ouvert(PoseStack pose, MultiBufferSource tampons, int lumiere, Montage m) {
        pose.m_85836_();
        pose.m_252880_(-0.15f, 0f, 0f); // le talon garni
        Toile t = new Toile(pose, tampons, lumiere, Morsure.AUCUNE);
        couches(t, m, talon(t, m.sesame()));
        pose.m_85849_();

        // The couronne is built with its cut at -COUPE, so its dome rises from -0.9 to 1.35. The
        // 180° turn about X then places the cut face upward at +0.9 and the dome below it.
        pose.m_85836_(); // la couronne, retournée
        pose.m_252880_(0.225f, 0.084375f, 0f);
        pose.m_252781_(Axis.f_252529_.m_252977_(180f));
        couronne(new Toile(pose, tampons, lumiere, Morsure.AUCUNE), m.sesame(), -COUPE);
        pose.m_85849_();
    }

    /**
     * Le pain seul, sans garniture : la couronne posée directement sur le
     * talon.
     */
    public static void pain(PoseStack pose, MultiBufferSource tampons, int lumiere, boolean sesame, Morsure morsure) {
        Toile t = new Toile(pose, tampons, lumiere, morsure);
        float y = talon(t, sesame);
        // The expression reduces to y, which is COUPE, so the couronne starts exactly where the
        // talon stops.
        couronne(t, sesame, y - COUPE + COUPE);
    }

    private static TextureAtlasSprite croute(boolean sesame) {
        return Dessin.sprite(ici(sesame ? "bun/bun_cuit_sesame" : "bun/bun_cuit"));
    }

    /** Le talon : de la base jusqu'à la coupe, mie dessus, croûte dessous.
     *  Renvoie la hauteur de départ de la pile. */
    private static float talon(Toile t, boolean sesame) {
        TextureAtlasSprite croute = croute(sesame);
        // Le profil va de la base au sommet : on le suit jusqu'à la coupe.
        List<float[]> bas = new ArrayList<>();
        List<Float> arcs = new ArrayList<>();
        for (int i = 0; i < PROFIL.length; i++) {
            // PROFIL[0] sits at height 0, which is at or below COUPE, so the else branch is never
            // reached at i = 0. This means PROFIL[i - 1] always exists. COUPE must stay between 0
            // and H.
            if (PROFIL[i][1] <= COUPE) {
                bas.add(PROFIL[i]);
                arcs.add(ARC[i]);
            } else {
                // Ce point passe la coupe : on interpole le bord à sa hauteur.
                float[] a = PROFIL[i - 1];
                // f is the fraction along the segment where it meets the cut. The same fraction is
                // used for the radius and for the texture arc, so the edge stays continuous with
                // the couronne.
                float f = (COUPE - a[1]) / (PROFIL[i][1] - a[1]);
                bas.add(new float[]{a[0] + (PROFIL[i][0] - a[0]) * f, COUPE});
                arcs.add(ARC[i - 1] + (ARC[i] - ARC[i - 1]) * f);
                break;
            }
        }
        tour(t, croute, bas, arcs, 0f);
        // La mie à la coupe, tournée vers le haut.
        float rCoupe = bas.get(bas.size() - 1)[0];
        disque(t, Dessin.sprite(ici("bun/mie")), rCoupe, COUPE, true, 0.47f, 0xFFFFFFFF);
        // Le dessous du talon, tourné vers le bas.
        disque(t, croute, bas.get(0)[0], 0.01f, false, 0.05f, 0xFFFFFFFF);
        // Taking the mie disk's radius from the interpolated edge makes it close the bun exactly
        // at the cut.
        return COUPE;
    }

    /** La couronne : de la coupe au sommet. */
    private static void couronne(Toile t, boolean sesame, float y) {
        TextureAtlasSprite croute = croute(sesame);
        List<float[]> haut = new ArrayList<>();
        List<Float> arcs = new ArrayList<>();
        // Au-dessus de la coupe, le bord descend à sa hauteur.
        for (int i = 1; i < PROFIL.length; i++) {
            if (PROFIL[i][1] > COUPE) {
                if (haut.isEmpty()) {
                    float[] a = PROFIL[i - 1];
                    float f = (COUPE - a[1]) / (PROFIL[i][1] - a[1]);
                    haut.add(new float[]{a[0] + (PROFIL[i][0] - a[0]) * f, y});
                    arcs.add(ARC[i - 1] + (ARC[i] - ARC[i - 1]) * f);
                }
                // Heights are shifted by y - COUPE, so the cut of the couronne lands at y whatever
                // the height of the stack.
                haut.add(new float[]{PROFIL[i][0], PROFIL[i][1] - COUPE + y});
                arcs.add(ARC[i]);
            }
        }
        tour(t, croute, haut, arcs, 0f);
        // haut.get(0) is the interpolated edge at the cut, so the mie disk is as wide as the
        // opening.
        disque(t, Dessin.sprite(ici("bun/mie")), haut.get(0)[0], y, false, 0.47f, 0xFFFFFFFF);
    }

    /** Un solide de révolution, texture placée d'après {@code arcs}. */
    private static void tour(Toile t, TextureAtlasSprite image, List<float[]> profil, List<Float> arcs, float dy) {
        for (int i = 0; i < TOUR; i++) {
            float a0 = Mth.f_144832_ * i / TOUR, a1 = Mth.f_144832_ * (i + 1) / TOUR, am = (a0 + a1) / 2f;
            for (int j = 0; j < profil.size() - 1; j++) {
                float[] p = profil.get(j), q = profil.get(j + 1);
                if (p[0] < 1e-4f && q[0] < 1e-4f)
                    continue; // les deux points sur l'axe : rien à dessiner
                // The crust is mapped radially: the top (arc 0) goes to the centre of the image
                // and the base (arc 1) to radius 0.47.
                float s0 = arcs.get(j) * 0.47f, s1 = arcs.get(j + 1) * 0.47f;
                // The normal (cos·dyy, -dr, sin·dyy) is perpendicular to the profile segment. Two
                // identical consecutive points would make n zero, which is why the profile must
                // not contain duplicates.
                float dr = q[0] - p[0], dyy = q[1] - p[1], n = Mth.m_14116_(dr * dr + dyy * dyy);
                t.quad(image, new float[][]{
                        {q[0] * Mth.m_14089_(a0), q[1] + dy, q[0] * Mth.m_14031_(a0)},
                        {q[0] * Mth.m_14089_(a1), q[1] + dy, q[0] * Mth.m_14031_(a1)},
                        {p[0] * Mth.m_14089_(a1), p[1] + dy, p[0] * Mth.m_14031_(a1)},
                        {p[0] * Mth.m_14089_(a0), p[1] + dy, p[0] * Mth.m_14031_(a0)}},
                    new float[][]{
                        {0.5f + s1 * Mth.m_14089_(a0), 0.5f + s1 * Mth.m_14031_(a0)},
                        {0.5f + s1 * Mth.m_14089_(a1), 0.5f + s1 * Mth.m_14031_(a1)},
                        {0.5f + s0 * Mth.m_14089_(a1), 0.5f + s0 * Mth.m_14031_(a1)},
                        {0.5f + s0 * Mth.m_14089_(a0), 0.5f + s0 * Mth.m_14031_(a0)}},
                    Mth.m_14089_(am) * dyy / n, -dr / n, Mth.m_14031_(am) * dyy / n, 0xFFFFFFFF);
            }
        }
    }

    /** Un disque à la hauteur {@code y}, tourné vers le haut si {@code haut},
     *  sinon vers le bas. Un rayon d'UV {@code ru < 0.1} centre le disque de
     *  texture dans un coin de l'image au lieu du milieu. */
    private static void disque(Toile t, TextureAtlasSprite image, float r, float y, boolean haut,
                               float ru, int couleur) {
        // The corner centre (0.075, 0.925) with a radius below 0.1 stays inside the image. For
        // example, 0.075 ± 0.05 remains between 0 and 1.
        float cu = ru < 0.1f ? 0.075f : 0.5f;
        float cv = ru < 0.1f ? 0.925f : 0.5f;
        for (int i = 0; i < TOUR; i++) {
            float a0 = Mth.f_144832_ * i / TOUR, a1 = Mth.f_144832_ * (i + 1) / TOUR;
            float[] c = {0, y, 0},
                    p0 = {r * Mth.m_14089_(a0), y, r * Mth.m_14031_(a0)},
                    p1 = {r * Mth.m_14089_(a1), y, r * Mth.m_14031_(a1)},
                    uc = {cu, cv},
                    u0 = {cu + ru * Mth.m_14089_(a0), cv + ru * Mth.m_14031_(a0)},
                    u1 = {cu + ru * Mth.m_14089_(a1), cv + ru * Mth.m_14031_(a1)};
            // The fourth corner repeats the third, so each slice is drawn as a triangle. The
            // winding order depends on which way the disk faces.
            if (haut)
                t.quad(image, new float[][]{c, p1, p0, p0}, new float[][]{uc, u1, u0, u0}, 0f, 1f, 0f, couleur);
            else
                t.quad(image, new float[][]{c, p0, p1, p1}, new float[][]{uc, u0, u1, u1}, 0f, -1f, 0f, couleur);
        }
    }

    /** Dessine les couches du montage à partir de {@code y} et renvoie la
     *  hauteur atteinte. Les tenders qui se suivent se rangent à trois de
     *  front ; au quatrième, le rang monte. */
    private static float couches(Toile t, Montage m, float y) {
        List<Montage.Couche> couches = m.lues();
        int tendersDeSuite = 0;
        for (int k = 0; k < couches.size(); k++) {
            Montage.Couche c = couches.get(k);
            ItemStack objet = c.pile();
            // The seed depends only on the position in the stack, so the same montage looks the
            // same from one frame to the next.
            int graine = k * 7919 + 13;
            switch (c.sorte()) {
                case VIANDE -> {
                    if (objet.m_150930_(Burger.STEAK.get()) || objet.m_150930_(Burger.STEAK_BRULE.get())) {
                        tendersDeSuite = 0;
                        y = steak(t, y, objet.m_150930_(Burger.STEAK_BRULE.get()), graine);
                        break;
                    }
                    // Trois tenders de front : le quatrième remonte d'un rang.
                    int place = tendersDeSuite % 3;
                    // The first tender of a run stays at the current height. Only a new row within
                    // the same run goes up.
                    if (place == 0 && tendersDeSuite > 0)
                        y += 0.62f;
                    tender(t, y, place, graine);
                    tendersDeSuite++;
                    // Le dernier tender de la série ferme son rang.
                    boolean dernier = k + 1 >= couches.size() || couches.get(k + 1).sorte() != Montage.Sorte.VIANDE
                                      || couches.get(k + 1).pile().m_150930_(Burger.STEAK.get())
                                      || couches.get(k + 1).pile().m_150930_(Burger.STEAK_BRULE.get());
                    if (dernier) {
                        y += 0.62f;
                        tendersDeSuite = 0;
                    }
                }
                case FROMAGE -> { tendersDeSuite = 0; y = fromage(t, y, objet, graine); }
                case SAUCE -> { tendersDeSuite = 0; y = sauce(t, y, c.sauce().couleur(), graine); }
                case INGREDIENT -> { tendersDeSuite = 0; y = ingredient(t, y, objet, graine); }
            }
        }
        return y;
    }

    /** Le steak : un prisme au contour irrégulier, cuit ou brûlé ; le brûlé
     *  prend sa propre texture de dessus et une teinte sombre. */
    private static float steak(Toile t, float y, boolean brule, int graine) {
        TextureAtlasSprite dessus = Dessin.sprite(ici(brule ? "steak/dessus_brule" : "steak/dessus_cuit"));
        TextureAtlasSprite flanc = Dessin.sprite(ici("steak/flanc_cuit"));
        float h = 0.75f;
        int n = 14;
        float[] r = new float[n];
        for (int i = 0; i < n; i++) {
            float a = Mth.f_144832_ * i / n;
            // There are fourteen vertices at a radius of 2.05, with a variation of at most ±8%, so
            // about 1.89 to 2.21. This goes a little past the bun's radius of 1.95.
            r[i] = 2.05f * (1f + 0.05f * Mth.m_14031_(3 * a + graine)
                + 0.03f * Mth.m_14031_(5 * a + graine * 2.3f)); // galbe d'une galette à la main
        }
        prisme(t, r, y, y + h, dessus, dessus, flanc, brule ? 0xFF6A5A50 : 0xFFFFFFFF);
        return y + h;
    }

    /** Un tender pané, couché le long de x ; {@code place} (0 à 2) le range
     *  en z parmi trois de front. Sa silhouette suit cinq sections, plus
     *  minces aux bouts. */
    private static void tender(Toile t, float y, int place, int graine) {
        TextureAtlasSprite panure = Dessin.sprite(ici("panure_frite"));
        // The three places are centred at z = -1.05, 0 and 1.05.
        float z0 = (place - 1) * 1.05f;
        float lon = 2f + 0.25f * Mth.m_14031_(graine), lar = 0.5f, h = 0.62f;
        float bascule = 0.12f * Mth.m_14031_(graine * 1.7f); // légère inclinaison, jamais tout à fait droit
        int n = 8;
        float[][][] anneaux = new float[5][n][];
        float[] xs = {-lon, -lon * 0.85f, 0f, lon * 0.85f, lon};
        float[] k = {0.45f, 0.92f, 1f, 0.92f, 0.45f}; // épaisseur relative de chaque section
        for (int s = 0; s < 5; s++)
            for (int i = 0; i < n; i++) {
                float a = Mth.f_144832_ * i / n;
                // The tilt shifts z in proportion to x, so the tender lies at an angle across the
                // bun.
                float zz = z0 + lar * k[s] * Mth.m_14089_(a) + bascule * xs[s];
                anneaux[s][i] = new float[]{xs[s], y + h / 2 + (h / 2) * k[s] * Mth.m_14031_(a), zz};
            }
        for (int s = 0; s < 4; s++)
            for (int i = 0; i < n; i++) {
                int j = (i + 1) % n;
                float am = Mth.f_144832_ * (i + 0.5f) / n;
                t.quad(panure,
                    new float[][]{anneaux[s][j], anneaux[s + 1][j], anneaux[s + 1][i], anneaux[s][i]},
                    new float[][]{
                        {0.25f * s, j / (float) n}, {0.25f * (s + 1), j / (float) n},
                        {0.25f * (s + 1), i / (float) n}, {0.25f * s, i / (float) n}},
                    0f, Mth.m_14031_(am), Mth.m_14089_(am), -1);
            }
        for (int bout : new int[]{0, 4}) // les deux bouts
            for (int i = 0; i < n; i++) {
                int j = (i + 1) % n;
                // The centre of each end sticks out by 3% past the last section, which gives a
                // rounded tip.
                float[] c = {xs[bout] * 1.03f, y + h / 2, z0 + bascule * xs[bout]};
                float[][] p = bout == 0
                    ? new float[][]{c, anneaux[0][i], anneaux[0][j], anneaux[0][j]}
                    : new float[][]{c, anneaux[4][j], anneaux[4][i], anneaux[4][i]};
                t.quad(panure, p, new float[][]{{.5f, .5f}, {.4f, .4f}, {.6f, .4f}, {.6f, .4f}},
                    bout == 0 ? -1f : 1f, 0f, 0f, 0xFFFFFFFF);
            }
    }

    /** Le fromage : une tranche carrée tournée au hasard, qui coule au-delà
     *  du bord du pain. */
    private static float fromage(Toile t, float y, ItemStack objet, int graine) {
        TextureAtlasSprite image = tranche(objet, ici("cheddar_fondu"));
        int n = 6;
        float cote = 4f;
        // The angle ranges from 0 to 89 degrees. A square looks the same after a quarter turn, so
        // this covers every possible orientation. graine is never negative, so the modulo is never
        // negative either.
        float rot = (graine % 90) * Mth.f_144833_;
        float[][][] g = new float[n + 1][n + 1][];
        for (int i = 0; i <= n; i++)
            for (int j = 0; j <= n; j++) {
                float u = -cote / 2 + cote * i / n, v = -cote / 2 + cote * j / n;
                float x = u * Mth.m_14089_(rot) - v * Mth.m_14031_(rot), z = u * Mth.m_14031_(rot) + v * Mth.m_14089_(rot);
                float d = Mth.m_14116_(x * x + z * z);
                // Beyond a distance of 1.85, the cheese drops 1.1 units per unit of distance. A
                // corner of the 4×4 square sits at about 2.83, so it falls by about 1.08.
                float coule = d > 1.85f ? (d - 1.85f) * 1.1f : 0f;
                g[i][j] = new float[]{x, y + 0.14f - coule, z};
            }
        for (int i = 0; i < n; i++)
            for (int j = 0; j < n; j++) {
                float[][] uv = {
                    {i / (float) n, j / (float) n}, {i / (float) n, (j + 1) / (float) n},
                    {(i + 1) / (float) n, (j + 1) / (float) n}, {(i + 1) / (float) n, j / (float) n}};
                float[][] haut = {g[i][j], g[i][j + 1], g[i + 1][j + 1], g[i + 1][j]};
                t.quad(image, haut, uv, 0f, 1f, 0f, 0xFFFFFFFF);
                // The same face is drawn again, with its corners reversed and its normal pointing
                // down. This keeps the slice visible from below.
                t.quad(image, new float[][]{haut[3], haut[2], haut[1], haut[0]},
                    new float[][]{uv[3], uv[2], uv[1], uv[0]}, 0f, -1f, 0f, 0xFFFFFFFF);
            }
        return y + 0.16f;
    }

    /** La sauce : une nappe sur texture blanche, teintée par {@code rgb},
     *  au contour ondulé qui s'allonge en trois langues ; au bout de chaque
     *  langue une coulure pend sur le bord. */
    private static float sauce(Toile t, float y, int rgb, int graine) {
        TextureAtlasSprite blanc = Dessin.sprite(new ResourceLocation("block/white_concrete"));
        int couleur = 0xFF000000 | rgb; // opaque
        float[] coulures = new float[3]; // directions des coulures
        for (int k = 0; k < 3; k++)
            coulures[k] = (graine * 0.37f + k * 2.1f) % Mth.f_144832_;
        int n = 32;
        float[] r = new float[n];
        for (int i = 0; i < n; i++) {
            float a = Mth.f_144832_ * i / n, langue = 0f;
            for (float c : coulures) {
                // Le maximum des pics, pas leur somme : les langues ne
                // s'additionnent pas là où elles se croisent.
                langue = Math.max(langue, (float) Math.pow(Math.max(0f, Mth.m_14089_(a - c)), 10));
            }
            // The radius ranges from about 1.08 up to about 2.07 at the tip of a tongue.
            r[i] = 1.2f + 0.12f * Mth.m_14031_(5 * a + graine) + 0.75f * langue;
        }
        float yy = y + 0.06f;
        for (int i = 0; i < n; i++) { // la nappe
            int j = (i + 1) % n;
            float a0 = Mth.f_144832_ * i / n, a1 = Mth.f_144832_ * j / n;
            float[] c = {0, yy + 0.05f, 0},
                p0 = {r[i] * Mth.m_14089_(a0), yy, r[i] * Mth.m_14031_(a0)},
                p1 = {r[j] * Mth.m_14089_(a1), yy, r[j] * Mth.m_14031_(a1)};
            t.quad(blanc, new float[][]{c, p1, p0, p0},
                new float[][]{{0.5f, 0.5f}, {0.6f, 0.6f}, {0.4f, 0.6f}, {0.4f, 0.6f}}, 0f, 1f, 0f, couleur);
        }
        for (int k = 0; k < 3; k++) { // les coulures qui pendent au bord
            // The drips hang at the bun's radius, each one longer than the one before: 0.45, 0.70
            // and then 0.95.
            float a = coulures[k], rr = R, l = 0.2f, bas = 0.45f + 0.25f * k;
            float cx = rr * Mth.m_14089_(a), cz = rr * Mth.m_14031_(a),
                tx = -l * Mth.m_14031_(a), tz = l * Mth.m_14089_(a); // tangente au contour
            t.quad(blanc, new float[][]{
                    {cx - tx, yy, cz - tz}, {cx + tx, yy, cz + tz},
                    {cx + tx * 0.5f, yy - bas, cz + tz * 0.5f},
                    {cx - tx * 0.5f, yy - bas, cz - tz * 0.5f}},
                new float[][]{{.4f, .4f}, {.6f, .4f}, {.6f, .6f}, {.4f, .6f}},
                Mth.m_14089_(a), 0f, Mth.m_14031_(a), couleur);
        }
        return y + 0.1f;
    }

    /** L'ingrédient : forme choisie par son tag, texture prise sur la
     *  tranche de l'objet. */
    private static float ingredient(Toile t, float y, ItemStack objet, int graine) {
        TextureAtlasSprite image = tranche(objet, null);
        if (objet.m_204117_(FEUILLES))
            return feuilles(t, y, image, graine);
        if (objet.m_204117_(RONDELLES)) {
            // Le cornichon : rondelles plus petites, plus fines et plus nombreuses.
            boolean petites = BuiltInRegistries.f_257033_.m_7981_(objet.m_41720_()).m_135815_().contains("cornichon");
            int nombre = petites ? 5 : 3;
            float r = petites ? 0.6f : 1.08f, h = petites ? 0.18f : 0.24f;
            for (int k = 0; k < nombre; k++) {
                float a = Mth.f_144832_ * k / nombre + graine;
                float d = petites ? 1.05f : 0.9f;
                rondelle(t, d * Mth.m_14089_(a), y, d * Mth.m_14031_(a), r, h, image, false);
            }
            return y + h;
        }
        if (objet.m_204117_(EMINCE)) {
            for (int k = 0; k < 4; k++) { // quatre anneaux, un peu étagés
                float a = Mth.f_144832_ * k / 4 + graine * 0.3f;
                rondelle(t, 0.85f * Mth.m_14089_(a), y + 0.02f * k, 0.85f * Mth.m_14031_(a), 0.75f, 0.13f, image, true);
            }
            return y + 0.20f;
        }
        // Le reste : de petits cubes répartis en spirale.
        boolean grains = objet.m_204117_(GRAINS);
        int nombre = grains ? 16 : 10;
        float cote = grains ? 0.30f : 0.48f;
        for (int k = 0; k < nombre; k++) {
            // The step of 2.399 radians, combined with a square-root radius, spreads the cubes
            // evenly over the disk. The farthest cube sits just inside 1.55.
            float a = k * 2.399f + graine, d = 1.55f * Mth.m_14116_((k + 0.5f) / nombre);
            cube(t, d * Mth.m_14089_(a), y, d * Mth.m_14031_(a), cote, image, k);
        }
        return y + cote;
    }

    /** La laitue ondulée : deux disques plissés, un peu d'air entre les deux. */
    private static float feuilles(Toile t, float y, TextureAtlasSprite image, int graine) {
        int n = 22;
        for (int couche = 0; couche < 2; couche++) {
            float yy = y + 0.10f + couche * 0.12f;
            for (int i = 0; i < n; i++) {
                int j = (i + 1) % n;
                float a0 = Mth.f_144832_ * i / n + couche * 0.4f, a1 = Mth.f_144832_ * j / n + couche * 0.4f;
                float r0 = 2.3f + 0.18f * Mth.m_14031_(7 * a0 + graine), r1 = 2.3f + 0.18f * Mth.m_14031_(7 * a1 + graine);
                float h0 = 0.16f * Mth.m_14031_(6 * a0 + graine) - 0.12f, h1 = 0.16f * Mth.m_14031_(6 * a1 + graine) - 0.12f;
                float[] c = {0, yy, 0},
                    p0 = {r0 * Mth.m_14089_(a0), yy + h0, r0 * Mth.m_14031_(a0)},
                    p1 = {r1 * Mth.m_14089_(a1), yy + h1, r1 * Mth.m_14031_(a1)};
                // The fourth corner repeats the third, so each slice is a triangle. The underside
                // uses the reversed order.
                float[][] uv = {{.5f, .5f}, {.5f + .47f * Mth.m_14089_(a1), .5f + .47f * Mth.m_14031_(a1)},
                    {.5f + .47f * Mth.m_14089_(a0), .5f + .47f * Mth.m_14031_(a0)}, {.5f + .47f * Mth.m_14089_(a0), .5f + .47f * Mth.m_14031_(a0)}};
                t.quad(image, new float[][]{c, p1, p0, p0}, uv, 0f, 1f, 0f, 0xFFFFFFFF);
                t.quad(image, new float[][]{c, p0, p1, p1}, new float[][]{uv[0], uv[2], uv[1], uv[1]}, 0f, -1f, 0f, 0xFFFFFFFF);
            }
        }
        return y + 0.32f;
    }

    /** Une rondelle pleine, ou un anneau si {@code anneau} (trou de 0,7 du rayon). */
    private static void rondelle(Toile t, float cx, float y, float cz, float r, float h, TextureAtlasSprite image, boolean anneau) {
        int n = 12;
        // With ri = 0, the top face is a fan of quads whose inner corners meet at the centre.
        float ri = anneau ? r * 0.7f : 0f;
        for (int i = 0; i < n; i++) {
            float a0 = Mth.f_144832_ * i / n, a1 = Mth.f_144832_ * (i + 1) / n, am = (a0 + a1) / 2;
            float[] e0 = {cx + r * Mth.m_14089_(a0), y + h, cz + r * Mth.m_14031_(a0)},
                e1 = {cx + r * Mth.m_14089_(a1), y + h, cz + r * Mth.m_14031_(a1)},
                i0 = {cx + ri * Mth.m_14089_(a0), y + h, cz + ri * Mth.m_14031_(a0)},
                i1 = {cx + ri * Mth.m_14089_(a1), y + h, cz + ri * Mth.m_14031_(a1)};
            float[][] uv = {
                {0.5f + 0.32f * Mth.m_14089_(a0), 0.5f + 0.32f * Mth.m_14031_(a0)},
                {0.5f + 0.32f * Mth.m_14089_(a1), 0.5f + 0.32f * Mth.m_14031_(a1)},
                {0.5f + 0.47f * Mth.m_14089_(a1), 0.5f + 0.47f * Mth.m_14031_(a1)},
                {0.5f + 0.47f * Mth.m_14089_(a0), 0.5f + 0.47f * Mth.m_14031_(a0)}};
            t.quad(image, new float[][]{i0, i1, e1, e0}, new float[][]{uv[0], uv[1], uv[2], uv[3]}, 0f, 1f, 0f, 0xFFFFFFFF);
            float[] b0 = {e0[0], y, e0[2]}, b1 = {e1[0], y, e1[2]};
            t.quad(image, new float[][]{e0, e1, b1, b0},
                new float[][]{uv[3], uv[2], uv[2], uv[3]}, Mth.m_14089_(am), 0f, Mth.m_14031_(am), 0xFFFFFFFF);
        }
    }

    /** Un prisme de {@code y0} à {@code y1} : {@code r} donne le rayon de
     *  chaque sommet du contour ; le dessus est légèrement bombé au centre. */
    private static void prisme(Toile t, float[] r, float y0, float y1,
                               TextureAtlasSprite dessus, TextureAtlasSprite dessous, TextureAtlasSprite flanc,
                               int couleur) {
        int n = r.length;
        for (int i = 0; i < n; i++) {
            int j = (i + 1) % n;
            float a0 = Mth.f_144832_ * i / n, a1 = Mth.f_144832_ * j / n, am = Mth.f_144832_ * (i + 0.5f) / n;
            float[] h0 = {r[i] * Mth.m_14089_(a0), y1, r[i] * Mth.m_14031_(a0)},
                h1 = {r[j] * Mth.m_14089_(a1), y1, r[j] * Mth.m_14031_(a1)},
                b0 = {h0[0], y0, h0[2]}, b1 = {h1[0], y0, h1[2]},
                ch = {0, y1 + 0.1f, 0}, cb = {0, y0, 0};
            float[][] uv = {{.5f, .5f}, {.5f + .47f * Mth.m_14089_(a1), .5f + .47f * Mth.m_14031_(a1)},
                {.5f + .47f * Mth.m_14089_(a0), .5f + .47f * Mth.m_14031_(a0)}, {.5f + .47f * Mth.m_14089_(a0), .5f + .47f * Mth.m_14031_(a0)}};
            t.quad(dessus, new float[][]{ch, h1, h0, h0}, uv, 0f, 1f, 0f, couleur);
            t.quad(dessous, new float[][]{cb, b0, b1, b1}, new float[][]{uv[0], uv[2], uv[1], uv[1]}, 0f, -1f, 0f, couleur);
            float u0 = i / (float) n, u1 = (i + 1) / (float) n;
            t.quad(flanc, new float[][]{h0, h1, b1, b0},
                new float[][]{{u0, 0}, {u1, 0}, {u1, 1}, {u0, 1}}, Mth.m_14089_(am), 0f, Mth.m_14031_(am), couleur);
        }
    }

    /** Un cube posé sur sa base carrée, tourné selon {@code k}. */
    private static void cube(Toile t, float cx, float y, float cz, float cote, TextureAtlasSprite image, int k) {
        float a = k * 0.83f;
        float c = cote / 2 * Mth.m_14089_(a), s = cote / 2 * Mth.m_14031_(a);
        float[][] b = {
            {cx - c + s, cz - s - c}, {cx + c + s, cz + s - c}, {cx + c - s, cz + s + c},
            {cx - c - s, cz - s + c}};
        // The offset stays below 0.7, and the patch is 0.25 wide, so the UVs stay below 0.95.
        float u0 = (k * 0.17f) % 0.7f, v0 = (k * 0.29f) % 0.7f;
        float[][] uv = {{u0, v0}, {u0 + .25f, v0}, {u0 + .25f, v0 + .25f}, {u0, v0 + .25f}};
        float top = y + cote;
        t.quad(image, new float[][]{
                {b[3][0], top, b[3][1]}, {b[2][0], top, b[2][1]}, {b[1][0], top, b[1][1]}, {b[0][0], top, b[0][1]}},
            uv, 0f, 1f, 0f, 0xFFFFFFFF);
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            t.quad(image, new float[][]{
                    {b[i][0], top, b[i][1]}, {b[j][0], top, b[j][1]}, {b[j][0], y, b[j][1]}, {b[i][0], y, b[i][1]}},
                uv, b[i][0] + b[j][0] - 2 * cx, 0f, b[i][1] + b[j][1] - 2 * cz, 0xFFFFFFFF);
        }
    }

    /** La texture de tranche de l'objet ({@code block/tranche/<id>}), sinon
     *  le repli, sinon l'icône de particule de son modèle. */
    private static TextureAtlasSprite tranche(ItemStack objet, ResourceLocation repli) {
        TextureAtlas atlas = Minecraft.m_91087_().m_91304_().m_119428_(TextureAtlas.f_118259_);
        if (!objet.m_41619_()) {
            ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(objet.m_41720_());
            TextureAtlasSprite t = atlas.m_118316_(new ResourceLocation(
                id.m_135827_(), "block/tranche/" + id.m_135815_()));
            // Une texture manquante renvoie la texture d'erreur : on passe au repli.
            if (!t.m_245424_().m_246162_().equals(MissingTextureAtlasSprite.m_118071_())) return t;
        }
        if (repli != null) return atlas.m_118316_(repli);
        // With no fallback given, the particle icon of the item's model is used.
        return Minecraft.m_91087_().m_91291_()
            .m_174264_(objet, null, null, 0).getParticleIcon(ModelData.EMPTY);
    }

    /** Le repère, le tampon et la lumière d'un dessin, avec ses bouchées.
     *  La toile muette ne dessine rien : elle sert au calcul de hauteur. */
    private static final class Toile {
        static final Toile MUETTE = new Toile();

        private final PoseStack.Pose repere;
        private final VertexConsumer s;
        private final int lumiere;
        private final Morsure morsure;

        Toile(PoseStack pose, MultiBufferSource tampons, int lumiere, Morsure morsure) {
            // The pose entry is captured when the Toile is built. Each transformation must
            // therefore come before the new Toile that uses it.
            this.repere = pose.m_85850_();
            this.s = tampons.m_6299_(RenderType.m_110463_());
            this.lumiere = lumiere;
            this.morsure = morsure;
        }

        private Toile() {
            this.repere = null;
            this.s = null;
            this.lumiere = 0;
            this.morsure = Morsure.AUCUNE;
        }

        /** Un quad en coins ordonnés, normale donnée par l'appelant et
         *  normalisée ici. */
        void quad(TextureAtlasSprite image,
                  float[][] p, float[][] uv, float nx, float ny, float nz, int couleur) {
            // The silent Toile has no buffer, so it returns here. This lets couches() be reused to
            // compute the height.
            if (s == null) return; // toile muette : on calculait la hauteur, pas l'image
            // Les points dans une bouchée sont repoussés sur son bord.
            if (morsure.cercles().length > 0) {
                float[][] q = new float[4][];
                for (int k = 0; k < 4; k++)
                    q[k] = morsure.mordre(p[k][0], p[k][1], p[k][2]);
                p = q;
            }
            float l = Mth.m_14116_(nx * nx + ny * ny + nz * nz);
            // A zero normal, such as one coming from a degenerate quad, is replaced with up so
            // that the division does not produce NaN.
            if (l < 1e-5f) { ny = 1; l = 1; }
            nx /= l; ny /= l; nz /= l;
            Dessin.quad(s, repere, image, p, uv, nx, ny, nz, lumiere, couleur);
        }
    }
}
