package com.brireza.client;

import static org.junit.jupiter.api.Assertions.*;

import com.brireza.Burger;
import com.brireza.Partie;
import com.brireza.montage.BurgerItem;
import com.brireza.montage.Montage;
import com.brireza.table.TableBurgerBlock;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer.Sommet;
import com.morecubic.port1201.Capabilities;
import com.morecubic.port1201.Caps;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Job 11 : chaque rendu dessine l'état de son entité, lu dans l'image gardée ; puis les règles du dessin. */
class RenduTest {

    /** Les quads de la dernière image posés dans le monde (loin de l'objet tenu), peints de cette texture. */
    static List<Sommet[]> quads(Partie p, String texture) {
        return quads(image(p, false), texture);
    }

    /** Les sommets de la dernière image : ceux de l'objet tenu (dessiné à l'origine), sinon ceux du monde. */
    static List<Sommet> image(Partie p, boolean tenu) {
        return p.jeu.image.m_6299_(RenderType.m_110463_()).sommets.stream().filter(k -> k.y() < -30 != tenu).toList();
    }

    /** Ces sommets pris quatre à quatre, ceux peints de cette texture. */
    static List<Sommet[]> quads(List<Sommet> v, String texture) {
        TextureAtlasSprite s = Dessin.sprite(new ResourceLocation(texture.contains(":") ? texture : "morefood_burger:block/" + texture));
        List<Sommet[]> l = new ArrayList<>();
        for (int i = 0; i + 3 < v.size(); i += 4) {
            Sommet[] q = v.subList(i, i + 4).toArray(new Sommet[0]);
            float u = 0, w = 0;
            for (Sommet k : q) { u += k.u() / 4; w += k.v() / 4; }
            if (u > s.u0 && u < s.u1 && w > s.v0 && w < s.v1) l.add(q);
        }
        return l;
    }

    /** Le plus haut (ou, moins, le plus bas) de ces quads. */
    static float haut(List<Sommet[]> q, int signe) {
        float h = -signe * Float.MAX_VALUE;
        for (Sommet[] s : q) for (Sommet k : s) h = signe > 0 ? Math.max(h, k.y()) : Math.min(h, k.y());
        return h;
    }

    /** Ceux dont la normale va vers le haut (signe 1) ou le bas (-1). */
    static List<Sommet[]> faces(List<Sommet[]> q, int signe) {
        return q.stream().filter(s -> s[0].ny() * signe > 0.9f).toList();
    }

    @Test
    void leGrillDessineSesSteaksSelonLeurCuissonEtSonVoyantSelonLaChaleur() {
        Partie p = Partie.nouvelle();
        BlockPos g = Partie.sol(3, 0);
        p.poserAuSol(new ItemStack(Burger.GRILL.get()), g);
        p.tenir(new ItemStack(Burger.STEAK_CRU.get()));
        // (Le monde neuf a 0 pour heure : un steak jamais retourné saute ses 7 premiers tics.)
        p.cliquer(g, Vec3.m_82512_(g).m_82520_(0, 0.3, 0), 8);
        // Cru : ses deux faces de 14 secteurs, le voyant éteint.
        assertEquals(14, faces(quads(p, "steak/dessus_cru"), 1).size());
        assertEquals(14, faces(quads(p, "steak/dessus_cru"), -1).size());
        assertEquals(0xFF2A1A18, voyant(p));

        var courant = Caps.get(p.monde(), Capabilities.EnergyStorage.BLOCK, g, null);
        p.tenir(ItemStack.f_41583_);
        p.cliquer(g);
        for (int t = 0; t < 100; t++) { courant.receiveEnergy(30, false); p.ticks(1); }
        assertEquals(0xFFFFA82E, voyant(p)); // en chauffe
        for (int t = 0; t < 360; t++) { courant.receiveEnergy(30, false); p.ticks(1); }
        assertEquals(0xFFFF3A22, voyant(p)); // chaud
        // La face du dessous a cuit, celle du dessus est encore crue ; la tranche a pris la cuisson.
        assertEquals(14, faces(quads(p, "steak/dessus_cuit"), -1).size());
        assertEquals(14, faces(quads(p, "steak/dessus_cru"), 1).size());
        assertEquals(14, quads(p, "steak/flanc_cuit").size());

        // La spatule le retourne : il saute, puis retombe la face cuite en haut.
        float repos = haut(steak(p), 1), saut = repos;
        p.tenir(new ItemStack(Burger.SPATULE.get()));
        p.cliquer(g);
        for (int t = 0; t < 20; t++) {
            p.ticks(1);
            saut = Math.max(saut, haut(steak(p), 1));
        }
        assertTrue(saut > repos + 0.05f);
        assertEquals(14, faces(quads(p, "steak/dessus_cuit"), 1).size());
        assertEquals(14, faces(quads(p, "steak/dessus_cru"), -1).size());
    }

    @Test
    void leHachoirDessineSaManivelleSonPlateauSonBacEtSesBoudinsQuandIlTourne() {
        Partie p = Partie.nouvelle();
        BlockPos h = Partie.sol(3, 0);
        p.poserAuSol(new ItemStack(Burger.HACHOIR.get()), h);
        p.tenir(new ItemStack(Items.f_42579_, 2));
        p.cliquer(h, Vec3.m_82512_(h), 10);
        // Deux morceaux de boeuf sur le plateau (des objets sans modèle : le cube manquant), rien au bac.
        assertEquals(12, quads(p, "minecraft:missingno").size());
        assertEquals(0, quads(p, "viande_hachee").size());
        List<Sommet[]> manivelle = quads(p, "hachoir_manivelle");
        assertEquals(12, manivelle.size());

        // Un quart de tour à mains nues : la manivelle a tourné, les boudins (5 de 8 faces) sortent.
        p.tenir(ItemStack.f_41583_);
        p.cliquer(h, Vec3.m_82512_(h), 5);
        assertEquals(40, quads(p, "viande_hachee").size());
        assertNotEquals(manivelle.get(0)[0], quads(p, "hachoir_manivelle").get(0)[0]);
        // Quatre quarts font un morceau : un de moins au plateau, un tas au bac (cône de 12) ; la
        // manivelle revient où elle était et les boudins cessent.
        for (int k = 0; k < 3; k++) p.cliquer(h, Vec3.m_82512_(h), 1);
        p.ticks(10);
        assertEquals(6, quads(p, "minecraft:missingno").size());
        assertEquals(12, quads(p, "viande_hachee").size());
        Sommet avant = manivelle.get(0)[0], apres = quads(p, "hachoir_manivelle").get(0)[0];
        assertEquals(avant.x(), apres.x(), 1e-4);
        assertEquals(avant.y(), apres.y(), 1e-4);
    }

    @Test
    void lePresentoirDessineSesBunsEnModeleEtLeResteEnObjet() {
        Partie p = Partie.nouvelle();
        BlockPos pr = Partie.sol(3, 0);
        p.poserAuSol(new ItemStack(Burger.PRESENTOIR.get()), pr);
        p.tenir(new ItemStack(Burger.BUN.get()));
        p.cliquer(pr);
        p.tenir(new ItemStack(Items.f_42406_));
        p.cliquer(pr);
        // Le bun par son modèle (une boîte de 6 faces), le pain comme objet : le cube manquant réduit à 0,4.
        assertEquals(6, quads(p, "bun/bun_cuit").size());
        List<Sommet[]> pain = quads(p, "minecraft:missingno");
        assertEquals(6, pain.size());
        assertEquals(0.4f, haut(pain, 1) - haut(pain, -1), 1e-4);
    }

    @Test
    void laTableDessineViandePateEtPatonsObjetsPosesEtLeBurgerOuvertPuisFerme() {
        Partie p = Partie.nouvelle();
        BlockPos t = Partie.sol(3, 0);
        p.poserAuSol(new ItemStack(Burger.TABLE.get()), t);
        Vec3 a = TableBurgerBlock.sur(t, p.monde().m_8055_(t), 0), b = TableBurgerBlock.sur(t, p.monde().m_8055_(t), 1);

        // La viande : un tas (cône de 12), une boule (le modèle, 6 faces), un steak cru.
        clic(p, a, Burger.VIANDE_HACHEE.get());
        assertEquals(12, quads(p, "viande_hachee").size());
        clic(p, a, null);
        assertEquals(6, quads(p, "viande_hachee").size());
        clic(p, a, null);
        assertEquals(28, quads(p, "steak/dessus_cru").size());
        clic(p, a, null);

        // La pâte : le tas de farine, puis un disque teinté par ingrédient.
        for (int k = 0; k < 3; k++) clic(p, b, Burger.FARINE.get());
        assertEquals(12, quads(p, "farine_tas").size());
        clic(p, b, Items.f_42455_);
        assertEquals(12, teinte(p, 0xFFFBF6EC));
        clic(p, b, Items.f_42521_);
        assertEquals(12, teinte(p, 0xFFF2A626));
        // La levure achève le mélange : un pâton, boulé au pétrissage ; divisé, six pâtons ; boulés,
        // six boules qui grossissent en levant.
        clic(p, b, Burger.LEVURE.get());
        assertEquals(0, quads(p, "farine_tas").size());
        List<Sommet[]> pate = quads(p, "bun/mie");
        assertEquals(6, pate.size());
        for (int k = 0; k < 4; k++) clic(p, b, null);
        assertNotEquals(haut(pate, 1), haut(quads(p, "bun/mie"), 1));
        clic(p, b, Burger.CORNE.get());
        assertEquals(36, quads(p, "bun/mie").size());
        for (int k = 0; k < 3; k++) clic(p, b, null);
        List<Sommet[]> boules = quads(p, "bun/mie");
        assertEquals(36, boules.size());
        p.ticks(2400);
        List<Sommet[]> levees = quads(p, "bun/mie");
        assertEquals(1.26f, (haut(levees, 1) - haut(levees, -1)) / (haut(boules, 1) - haut(boules, -1)), 0.01f);

        // Un bun posé (son modèle), ouvert au couteau, garni d'un steak, fermé.
        clic(p, a, Burger.BUN.get());
        assertEquals(6, quads(p, "bun/bun_cuit").size());
        clic(p, a, Burger.COUTEAU_A_PAIN.get());
        List<Sommet[]> ouvert = quads(p, "bun/bun_cuit");
        assertEquals(RenduBurger.hauteur(Montage.VIDE) / 16, haut(ouvert, 1) - haut(ouvert, -1), 1e-4);
        clic(p, a, Burger.STEAK.get());
        assertEquals(14, faces(quads(p, "steak/dessus_cuit"), 1).size());
        clic(p, a, null);
        List<Sommet[]> ferme = quads(p, "bun/bun_cuit");
        Montage m = new Montage(false, List.of(Montage.viande(Burger.STEAK.get())));
        assertEquals(RenduBurger.hauteur(m) / 16, haut(ferme, 1) - haut(ferme, -1), 1e-4);
        // Emporté, la place reçoit un pain : un objet couché, le cube manquant à 0,5.
        clic(p, a, null);
        clic(p, a, Items.f_42406_);
        List<Sommet[]> pain = quads(p, "minecraft:missingno");
        assertEquals(6, pain.size());
        assertEquals(0.5f, haut(pain, 1) - haut(pain, -1), 1e-4);
    }

    @Test
    void leBurgerTenuSeDessineCoucheParCoucheEtMorduQuandOnLeMange() {
        Partie p = Partie.nouvelle();
        String steak = Montage.viande(Burger.STEAK.get());
        Montage m = new Montage(true, List.of(steak, Montage.fromage(Items.f_42406_), steak));
        p.tenir(BurgerItem.fait(m));
        // Le pain au sésame centré sur sa hauteur, deux steaks (dessus et dessous de chacun), un fromage
        // sans tranche à lui (texture manquante) dessiné en cheddar fondu (36 carrés des deux côtés),
        // rien de mordu.
        List<Sommet[]> croute = quads(image(p, true), "bun/bun_cuit_sesame");
        assertEquals(RenduBurger.hauteur(m) / 32, haut(croute, 1), 1e-4);
        assertEquals(-RenduBurger.hauteur(m) / 32, haut(croute, -1), 1e-4);
        assertEquals(56, quads(image(p, true), "steak/dessus_cuit").size());
        assertEquals(72, quads(image(p, true), "cheddar_fondu").size());
        float[][] b2 = RenduBurger.Morsure.de("b2").cercles();
        assertTrue(mordus(p, b2[0]) > 0);

        // Mangé par un joueur qui a faim : la première bouchée au premier tiers, les deux autres au deuxième.
        p.joueur().m_36324_().m_38705_(10);
        p.ticks(1);
        p.jeu.f_91072_.m_233721_(p.jeu.f_91074_, InteractionHand.MAIN_HAND);
        p.ticks(12);
        assertEquals(0, mordus(p, b2[0]));
        assertTrue(mordus(p, b2[1]) > 0);
        p.ticks(10);
        // (Un seul passage : un point repoussé hors des deux dernières peut retomber dans la première.)
        assertEquals(0, mordus(p, b2[1]));
        assertEquals(0, mordus(p, b2[2]));
    }

    @Test
    void chaqueFaceDuSteakSeDessineDansSonEtatDeCuisson() {
        Partie.nouvelle();
        assertEquals(RenduSteak.CRU, RenduSteak.etat(0.99f));
        assertEquals(RenduSteak.CUIT, RenduSteak.etat(1f));
        assertEquals(RenduSteak.CUIT, RenduSteak.etat(2.99f));
        assertEquals(RenduSteak.BRULE, RenduSteak.etat(3f));
        MultiBufferSource.Tampons t = new MultiBufferSource.Tampons();
        RenduSteak.dessiner(new PoseStack(), t, 0, 3f, 0.5f, 0);
        List<Sommet> v = t.m_6299_(RenderType.m_110463_()).sommets;
        // Le dessus brûlé ; le dessous cru, déjà bruni par sa demi-cuisson ; la tranche cuite dès qu'une face l'est.
        assertEquals(14, faces(quads(v, "steak/dessus_brule"), 1).size());
        List<Sommet[]> dessous = faces(quads(v, "steak/dessus_cru"), -1);
        assertEquals(14, dessous.size());
        assertNotEquals(-1, dessous.get(0)[0].couleur());
        assertEquals(14, quads(v, "steak/flanc_cuit").size());
    }

    @Test
    void lesBoucheesSontDesCerclesOuLaMatiereEstRepousseeSurLeBord() {
        assertSame(RenduBurger.Morsure.AUCUNE, RenduBurger.Morsure.de(""));
        assertEquals(1, RenduBurger.Morsure.de("b1").cercles().length);
        assertEquals(3, RenduBurger.Morsure.de("b2").cercles().length);
        RenduBurger.Morsure b1 = RenduBurger.Morsure.de("b1"); // (-2.1, -2.3), rayon 1.75
        // Dedans : sur le bord, dans la même direction, à la même hauteur ; au centre : vers +z ; dehors : tel quel.
        assertArrayEquals(new float[]{-2.1f + 1.75f, 0.7f, -2.3f}, b1.mordre(-1.6f, 0.7f, -2.3f), 1e-5f);
        assertArrayEquals(new float[]{-2.1f, 0f, -2.3f + 1.75f}, b1.mordre(-2.1f, 0f, -2.3f), 1e-5f);
        assertArrayEquals(new float[]{1f, 0.7f, 1f}, b1.mordre(1f, 0.7f, 1f));
    }

    @Test
    void laHauteurDuBurgerSuitSesCouches() {
        Partie.nouvelle();
        String steak = Montage.viande(Burger.STEAK.get()), tender = Montage.viande(Items.f_42579_);
        // Le pain seul fait 2,25 ; un steak 0,75 ; les tenders vont par rangs de trois, de 0,62, et un
        // steak clôt le rang commencé.
        assertEquals(2.25f, RenduBurger.hauteur(Montage.VIDE), 1e-4);
        assertEquals(3f, hauteur(steak), 1e-4);
        assertEquals(2.87f, hauteur(tender, tender, tender), 1e-4);
        assertEquals(3.49f, hauteur(tender, tender, tender, tender), 1e-4);
        assertEquals(4.24f, hauteur(tender, steak, tender), 1e-4);
    }

    private static float hauteur(String... couches) {
        return RenduBurger.hauteur(new Montage(false, List.of(couches)));
    }

    /** Les sommets de l'objet tenu dans ce cercle de bouchée (x, z, rayon en seizièmes). */
    private static long mordus(Partie p, float[] c) {
        return image(p, true).stream().filter(k -> Math.hypot(k.x() * 16 - c[0], k.z() * 16 - c[1]) < c[2] - 1e-3).count();
    }

    /** Un clic de cette main (vide si null) sur ce point de la table, puis le temps d'un geste. */
    private static void clic(Partie p, Vec3 ou, ItemLike objet) {
        p.tenir(objet == null ? ItemStack.f_41583_ : new ItemStack(objet));
        p.cliquer(new BlockPos((int) Math.floor(ou.f_82479_), (int) Math.floor(ou.f_82480_), (int) Math.floor(ou.f_82481_)), ou, 12);
    }

    /** Les quads de la dernière image teintés de cette couleur. */
    private static long teinte(Partie p, int couleur) {
        return p.jeu.image.m_6299_(RenderType.m_110463_()).sommets.stream().filter(k -> k.couleur() == couleur).count() / 4;
    }

    private static List<Sommet[]> steak(Partie p) {
        List<Sommet[]> l = new ArrayList<>(quads(p, "steak/dessus_cru"));
        l.addAll(quads(p, "steak/dessus_cuit"));
        return l;
    }

    private static int voyant(Partie p) {
        return p.jeu.image.m_6299_(RenderType.m_269166_()).sommets.get(0).couleur();
    }
}
