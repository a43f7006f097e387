// Stand-in of Minecraft's BlockState: a block with one value per property, canonical (same values, same instance); only what morefood_burger and the stand-in call.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block bloc;
    private final Map<Property<?>, Comparable<?>> valeurs;
    private final StateDefinition<Block, BlockState> definition;

    public BlockState(Block bloc, Map<Property<?>, Comparable<?>> valeurs, StateDefinition<Block, BlockState> definition) {
        this.bloc = bloc;
        this.valeurs = valeurs;
        this.definition = definition;
    }

    public Block m_60734_() { return bloc; }
    public boolean m_60713_(Block b) { return bloc == b; }
    /**
     * Identity with this stub's one air block; Minecraft's isAir also holds for cave air and void
     * air.
     */
    public boolean m_60795_() { return bloc == Blocks.f_50016_; }
    public boolean m_61138_(Property<?> p) { return valeurs.containsKey(p); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> p) {
        Comparable<?> v = valeurs.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + bloc);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V v) {
        if (!valeurs.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + bloc);
        if (!p.m_6908_().contains(v)) throw new IllegalArgumentException("Cannot set property " + p + " to " + v + " on " + bloc);
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(valeurs);
        m.put(p, v);
        return definition.etat(m);
    }

    // Only air gives way: the stand-in has no grass, water or other replaceable blocks.
    public boolean m_60629_(BlockPlaceContext contexte) { return m_60795_(); }
    public BlockState m_60717_(Rotation r) { return bloc.m_6843_(this, r); }
    public InteractionResult m_60664_(Level niveau, Player joueur, InteractionHand main, BlockHitResult vise) {
        return bloc.m_6227_(this, niveau, vise.m_82425_(), joueur, main, vise);
    }
    public int m_60674_(Level niveau, BlockPos pos) { return bloc.m_6782_(this, niveau, pos); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public String toString() {
        return bloc + (valeurs.isEmpty() ? "" : valeurs.entrySet().stream()
                .map(e -> e.getKey().m_61708_() + "=" + ((Property) e.getKey()).m_6940_((Comparable) e.getValue()))
                .collect(Collectors.joining(",", "[", "]")));
    }
}
