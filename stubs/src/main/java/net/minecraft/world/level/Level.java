// Stand-in of Minecraft's Level: block states (absent = air), block entities and their tickers, entities, the mirror sync to the client level; sounds are no-ops.
package net.minecraft.world.level;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraft.world.phys.AABB;

public class Level implements BlockGetter {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    protected final PrimaryLevelData donnees;
    private final Map<BlockPos, BlockState> etats = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blocsEntites = new HashMap<>();
    private final List<Entity> entites = new ArrayList<>();
    // For a server level, the client's level that mirrors it (null without a client).
    public Level miroir;

    protected Level(boolean clientSide, PrimaryLevelData data) {
        f_46443_ = clientSide;
        donnees = data;
    }

    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return donnees.m_6793_(); }

    @Override public BlockState m_8055_(BlockPos pos) {
        BlockState etat = etats.get(pos);
        return etat == null ? Blocks.f_50016_.m_49966_() : etat;
    }

    @Override public BlockEntity m_7702_(BlockPos pos) { return blocsEntites.get(pos); }

    // Plain: every block entity (the client draws them).
    public Collection<BlockEntity> entitesDeBloc() { return Collections.unmodifiableCollection(blocsEntites.values()); }

    // Flag 2 sends the change to the mirror. The hooks run on the server only.
    public boolean m_7731_(BlockPos pos, BlockState etat, int flags) {
        BlockState ancien = m_8055_(pos);
        if (!poser(pos.m_7949_(), etat, !f_46443_)) return false;
        if ((flags & 2) != 0) m_7260_(pos, ancien, etat, flags);
        return true;
    }

    // Writes the state first, so the old block's onRemove sees the new state there but still finds
    // its block entity; that entity goes once the hook returns, unless the block stays the same.
    private boolean poser(BlockPos pos, BlockState etat, boolean crochets) {
        BlockState ancien = m_8055_(pos);
        if (ancien == etat) return false;
        if (etat.m_60795_()) etats.remove(pos);
        else etats.put(pos, etat);
        if (crochets) ancien.m_60734_().m_6810_(ancien, this, pos, etat, false);
        if (m_8055_(pos) != etat) return true;
        BlockEntity be = blocsEntites.get(pos);
        if (be != null && !etat.m_60713_(ancien.m_60734_())) {
            be.m_7651_();
            blocsEntites.remove(pos);
            be = null;
        }
        if (be != null) be.m_155250_(etat);
        else if (etat.m_60734_() instanceof EntityBlock eb && (be = eb.m_142194_(pos, etat)) != null) {
            if (!be.m_58903_().m_155262_(etat))
                throw new IllegalStateException(be.m_58903_() + " does not accept " + etat + " at " + pos);
            be.m_142339_(this);
            blocsEntites.put(pos, be);
        }
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean deplace) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    public boolean m_46961_(BlockPos pos, boolean lacher) {
        BlockState etat = m_8055_(pos);
        if (etat.m_60795_()) return false;
        if (lacher && !f_46443_) for (ItemStack pile : butin(etat.m_60734_())) Block.m_49840_(this, pos, pile);
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    // The block's loot table data/<ns>/loot_tables/blocks/<path>.json: each pool rolls its weighted
    // minecraft:item entries. No table, nothing.
    private List<ItemStack> butin(Block bloc) {
        List<ItemStack> piles = new ArrayList<>();
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(bloc);
        if (bloc.sansButin() || id == null) return piles;
        String chemin = "data/" + id.m_135827_() + "/loot_tables/blocks/" + id.m_135815_() + ".json";
        try (InputStream in = Level.class.getClassLoader().getResourceAsStream(chemin)) {
            if (in == null) return piles;
            JsonObject table = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!table.has("pools")) return piles;
            for (JsonElement p : table.getAsJsonArray("pools")) {
                JsonObject pool = p.getAsJsonObject();
                List<JsonObject> entrees = new ArrayList<>();
                int total = 0;
                for (JsonElement e : pool.getAsJsonArray("entries")) {
                    JsonObject entree = e.getAsJsonObject();
                    if (!"minecraft:item".equals(entree.get("type").getAsString())) continue;
                    entrees.add(entree);
                    total += entree.has("weight") ? entree.get("weight").getAsInt() : 1;
                }
                int tirages = pool.has("rolls") ? pool.get("rolls").getAsInt() : 1;
                for (int t = 0; t < tirages && total > 0; t++) {
                    int r = f_46441_.m_188503_(total);
                    for (JsonObject entree : entrees) {
                        r -= entree.has("weight") ? entree.get("weight").getAsInt() : 1;
                        if (r < 0) {
                            piles.add(new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(entree.get("name").getAsString()))));
                            break;
                        }
                    }
                }
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return piles;
    }

    public void m_5594_(Player joueur, BlockPos pos, SoundEvent son, SoundSource source, float volume, float hauteur) {}
    public void m_6263_(Player joueur, double x, double y, double z, SoundEvent son, SoundSource source, float volume, float hauteur) {}
    public void m_46717_(BlockPos pos, Block bloc) {}

    // On the server, copies the block to the mirror and hands the block entity's update packet to
    // the mirror's block entity, as the client would receive them.
    public void m_7260_(BlockPos pos, BlockState ancien, BlockState etat, int flags) {
        if (f_46443_ || miroir == null) return;
        BlockState ici = m_8055_(pos);
        miroir.poser(pos.m_7949_(), ici, false);
        BlockEntity be = m_7702_(pos), copie = miroir.m_7702_(pos);
        if (be != null && copie != null && be.m_58483_() instanceof ClientboundBlockEntityDataPacket paquet && paquet.tag() != null)
            copie.m_142466_(paquet.tag());
    }

    // Plain: makes the client level the mirror of this one and sends it every block.
    public void refleter(Level client) {
        miroir = client;
        for (BlockPos pos : new ArrayList<>(client.etats.keySet())) if (!etats.containsKey(pos)) client.poser(pos, Blocks.f_50016_.m_49966_(), false);
        for (BlockPos pos : etats.keySet()) m_7260_(pos, etats.get(pos), etats.get(pos), 2);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> m_6443_(Class<T> classe, AABB boite, Predicate<? super T> filtre) {
        List<T> trouves = new ArrayList<>();
        for (Entity e : entites)
            if (classe.isInstance(e) && boite.m_82393_(e.m_20185_(), e.m_20186_(), e.m_20189_()) && filtre.test((T) e)) trouves.add((T) e);
        return trouves;
    }

    public boolean m_7967_(Entity e) {
        ajouter(e);
        return true;
    }

    public List<Entity> entites() { return entites; }
    public void ajouter(Entity e) { if (!entites.contains(e)) entites.add(e); }

    // One tick: the tickers of the block entities (asked of their block each time, so a state
    // change is followed), then the entities.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (BlockEntity be : new ArrayList<>(blocsEntites.values())) {
            if (be.m_58901_()) continue;
            BlockState etat = m_8055_(be.m_58899_());
            if (!(etat.m_60734_() instanceof EntityBlock eb)) continue;
            BlockEntityTicker ticker = eb.m_142354_(this, etat, (net.minecraft.world.level.block.entity.BlockEntityType) be.m_58903_());
            if (ticker != null) ticker.m_155252_(this, be.m_58899_(), etat, be);
        }
        for (Entity e : new ArrayList<>(entites)) e.m_8119_();
    }
}
