/*
 * Holds a burger's build as a sesame flag plus an ordered list of "kind:rest" strings, with a
 * codec for saving and a stream codec for the network. couche and lues decode those strings into
 * typed Couche values and skip any that are malformed or unknown; nourriture and lignes work only
 * from that decoded list. cleDuNom, viandes and contient instead match the raw strings by prefix
 * and suffix. avec returns a new instance with one more layer rather than changing this one.
 */
package com.brireza.montage;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.morecubic.port1201.ByteBufCodecs;
import com.morecubic.port1201.StreamCodec;
import com.morefood.sauce.Sauce;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Le montage d'un burger : pain au sésame ou non, et la liste des couches
 * dans l'ordre où elles ont été posées.
 *
 * Une couche est une chaîne « sorte:reste », par exemple "viande:minecraft:beef".
 */
public record Montage(boolean sesame, List<String> couches) {

    /**
     * Layer limit: plein compares against it and FLUX passes it as the list size bound, while
     * CODEC applies no such bound.
     */
    public static final int COUCHES_MAX = 12;

    /**
     * couche fills exactly one of the last two fields: sauce layers get a Sauce and a null objet,
     * and every other kind gets the registry id and a null sauce.
     */
    public record Couche(Sorte sorte, ResourceLocation objet, Sauce sauce) {
        /** La pile de l'objet de la couche, vide s'il n'y en a pas. */
        public ItemStack pile() {
            // Sauce layers have no objet, so they give the empty stack without a registry lookup.
            if (objet == null) return ItemStack.f_41583_;
            return BuiltInRegistries.f_257033_.m_6612_(objet)
                    .map(ItemStack::new)
                    .orElse(ItemStack.f_41583_);
        }
    }

    public enum Sorte { VIANDE, FROMAGE, INGREDIENT, SAUCE }

    public static final Montage VIDE = new Montage(false, List.of());

    /**
     * Both fields are optional in saved data, so a missing sesame reads as false and missing
     * couches as an empty list.
     */
    public static final Codec<Montage> CODEC =
            RecordCodecBuilder.create(i -> i.group(
                    Codec.BOOL.optionalFieldOf("sesame", false).forGetter(Montage::sesame),
                    Codec.STRING.listOf().optionalFieldOf("couches", List.of()).forGetter(Montage::couches)
            ).apply(i, Montage::new));

    public static final StreamCodec<ByteBuf, Montage> FLUX =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL, Montage::sesame,
                    ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list(COUCHES_MAX)), Montage::couches,
                    Montage::new);

    /**
     * Each item helper writes its kind prefix followed by the item's registry key, which is itself
     * a namespaced id, so couche must split on the first colon only.
     */
    public static String viande(Item objet) {
        return "viande:" + BuiltInRegistries.f_257033_.m_7981_(objet);
    }
    public static String fromage(Item objet) {
        return "fromage:" + BuiltInRegistries.f_257033_.m_7981_(objet);
    }
    public static String ingredient(Item objet) {
        return "ingredient:" + BuiltInRegistries.f_257033_.m_7981_(objet);
    }
    public static String sauce(Sauce sauce) { return "sauce:" + sauce.m_7912_(); }

    /** Décode une couche ; une couche inconnue ou mal formée donne un résultat vide. */
    public Optional<Couche> couche(int k) {
        String c = couches.get(k);
        // Only the first colon separates the kind from the rest, so a three-part string such as
        // "viande:minecraft:beef" yields kind "viande" and rest "minecraft:beef".
        int deux = c.indexOf(':');
        if (deux < 0) return Optional.empty();
        String sorte = c.substring(0, deux);
        String reste = c.substring(deux + 1);
        // A sauce rest is compared with the name of every Sauce value, and a name matching none of
        // them gives empty.
        if (sorte.equals("sauce")) {
            for (Sauce s : Sauce.values()) {
                if (s.m_7912_().equals(reste)) return Optional.of(new Couche(Sorte.SAUCE, null, s));
            }
            return Optional.empty();
        }
        var id = ResourceLocation.m_135820_(reste);
        // A null id, or one the item registry does not contain, gives empty before the kind is
        // even checked.
        if (id == null || !BuiltInRegistries.f_257033_.m_7804_(id)) return Optional.empty();
        return switch (sorte) {
            case "viande" -> Optional.of(new Couche(Sorte.VIANDE, id, null));
            case "fromage" -> Optional.of(new Couche(Sorte.FROMAGE, id, null));
            case "ingredient" -> Optional.of(new Couche(Sorte.INGREDIENT, id, null));
            // Any other kind is rejected, even when its item id is valid.
            default -> Optional.empty();
        };
    }

    /**
     * Keeps the layer order but drops undecodable layers, so the result can be shorter than
     * couches.
     */
    public List<Couche> lues() {
        List<Couche> l = new ArrayList<>();
        for (int k = 0; k < couches.size(); k++) {
            couche(k).ifPresent(l::add);
        }
        return l;
    }

    /**
     * avec does not consult this, so full montages are refused only where callers check plein
     * first.
     */
    public boolean plein() { return couches.size() >= COUCHES_MAX; }

    public Montage avec(String couche) {
        List<String> l = new ArrayList<>(couches);
        l.add(couche);
        return new Montage(sesame, List.copyOf(l));
    }

    public int viandes() {
        // Counts raw strings by prefix, so a meat layer whose item is no longer registered still
        // counts here, although lues drops it.
        return (int) couches.stream().filter(c -> c.startsWith("viande:")).count();
    }

    /** Un montage fermable a au moins une viande. */
    public boolean fermable() { return viandes() > 0; }

    private boolean contient(String prefixe, String nom) {
        // Prefix and suffix are tested separately; with an empty nom, as in cleDuNom, any layer
        // with the prefix matches.
        return couches.stream().anyMatch(c -> c.startsWith(prefixe) && c.endsWith(nom));
    }

    /** La clé du nom selon le montage : le poulet passe avant le nombre de steaks. */
    public String cleDuNom() {
        // Any meat layer not ending in ":steak" or ":steak_brule" sets poulet.
        boolean poulet = couches.stream().anyMatch(c -> c.startsWith("viande:")
                && !c.endsWith(":steak") && !c.endsWith(":steak_brule"));
        boolean fromage = contient("fromage:", "");
        // Counts meat strings containing ":steak", which includes ":steak_brule".
        int steaks = (int) couches.stream().filter(c -> c.startsWith("viande:") && c.contains(":steak")).count();
        // Example: two steak layers plus one cheese layer give poulet false and steaks 2, so the
        // key is double_fromage; three or more steaks give triple whether or not there is cheese.
        if (poulet) return fromage ? "burger.morefood_burger.poulet_fromage" : "burger.morefood_burger.poulet";
        if (steaks >= 3) return "burger.morefood_burger.triple";
        if (steaks == 2) return fromage ? "burger.morefood_burger.double_fromage" : "burger.morefood_burger.double";
        return fromage ? "burger.morefood_burger.fromage" : "burger.morefood_burger.simple";
    }

    /** Faim et saturation selon la sorte de chaque couche, la faim plafonnée à 20. */
    public FoodProperties nourriture() {
        // Starting values before any layer is added.
        int faim = 4;
        float saturation = 3f;
        for (var c : lues()) {
            switch (c.sorte()) {
                case VIANDE -> { faim += 4; saturation += 4f; }
                case FROMAGE -> { faim += 1; saturation += 1.5f; }
                case INGREDIENT -> { faim += 1; saturation += 0.5f; }
                case SAUCE -> { }
            }
        }
        // Example: three meats and one cheese give hunger 4+12+1 = 17 and saturation 3+12+1.5 =
        // 16.5; five meats would reach 24 and be cut to 20, while saturation has no cap.
        faim = Math.min(faim, 20);
        // Saturation is divided by twice the hunger before it reaches the builder; for the example
        // above that is 16.5 / 34 ≈ 0.485.
        return new FoodProperties.Builder()
                .m_38760_(faim).m_38758_(saturation / (faim * 2f)).m_38767_();
    }

    /** Une ligne par brique avec son nom, les doublons groupés (« x3 »). */
    public List<Component> lignes() {
        Map<String, Integer> fois = new LinkedHashMap<>();
        Map<String, Component> noms = new LinkedHashMap<>();
        for (var c : lues()) {
            // Non-sauce layers are keyed by item id alone, so the same item laid as meat and as
            // ingredient shares one line.
            String cle = c.sorte() == Sorte.SAUCE
                    ? "sauce:" + c.sauce().m_7912_()
                    : c.objet().toString();
            // LinkedHashMap keeps first-appearance order, so tooltip lines follow the order in
            // which each item first appears.
            fois.merge(cle, 1, Integer::sum);
            // The display name is computed only at the first occurrence of a key.
            noms.computeIfAbsent(cle, k -> c.sorte() == Sorte.SAUCE
                    ? Component.m_237115_("sauce.morefood_core." + c.sauce().m_7912_())
                    : c.pile().m_41786_());
        }
        List<Component> l = new ArrayList<>();
        for (var e : fois.entrySet()) {
            Component nom = noms.get(e.getKey());
            // A count above 1 appends " xN" to a new component wrapping the name, so three layers
            // of one item give "name x3".
            l.add(e.getValue() > 1 ? Component.m_237119_().m_7220_(nom).m_130946_(" x" + e.getValue()) : nom);
        }
        return l;
    }
}
