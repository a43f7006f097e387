// Stand-in of Minecraft's client: one thread, no window; its frames draw the block entities and the held
// item into kept buffers and the screen into a kept GuiGraphics (the stand-in is no renderer).
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.vertex.PoseStack;
import com.morecubic.port1201.ClientTickEvent;

import java.io.File;
import java.util.function.Function;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public MultiPlayerGameMode f_91072_;
    public final Options f_91066_ = new Options();
    public final File f_91069_;
    public final Font f_91062_ = new Font();
    /** The last frame: what the renderers drew, and what the screen drew (null without a screen). */
    public MultiBufferSource.Tampons image = new MultiBufferSource.Tampons();
    public GuiGraphics ecran;

    private final RenderTarget cible = new RenderTarget(854, 480);
    private final ModelManager modeles = new ModelManager();
    private final ItemRenderer objets = new ItemRenderer(modeles);
    private final BlockRenderDispatcher blocs = new BlockRenderDispatcher();
    private final BlockEntityRenderDispatcher rendusBlocs = new BlockEntityRenderDispatcher();
    private final EntityModelSet modelesEntites = new EntityModelSet();
    private final ToastComponent toasts = new ToastComponent();
    private IntegratedServer serveur;
    private boolean enMarche = true;

    public Minecraft(File dossierDuJeu) {
        f_91069_ = dossierDuJeu;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /** Sizes the screen to the window scaled by 2, as the game's GUI scale does. */
    public void m_91152_(Screen ecran) {
        f_91080_ = ecran;
        if (ecran != null) ecran.m_6575_(this, cible.width / 2, cible.height / 2);
    }

    public void m_91395_() {
        enMarche = false;
    }

    /** Enters the server's world as its player: the client level mirrors the server's overworld. */
    public void rejoindre(IntegratedServer serveur, ServerPlayer joueur) {
        this.serveur = serveur;
        f_91073_ = new ClientLevel((PrimaryLevelData) serveur.m_129910_());
        joueur.m_284548_().refleter(f_91073_);
        f_91074_ = new LocalPlayer(f_91073_, joueur);
        f_91072_ = new MultiPlayerGameMode(this);
        m_91152_(null);
    }

    /** The game's loop, until stop: a server tick, then a client tick and its frame. */
    public void run() {
        while (enMarche) {
            if (serveur != null) serveur.tick();
            tick();
        }
    }

    /** One client tick: the player follows its server player and goes on using its item, then the tick event, then a frame. */
    public void tick() {
        if (f_91074_ != null) {
            ServerPlayer s = serveur.m_6846_().m_11259_(f_91074_.m_20148_());
            if (s != null) f_91074_.suivre(s);
            f_91074_.m_8119_();
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new ClientTickEvent.Post());
        dessiner();
    }

    private void dessiner() {
        MultiBufferSource.Tampons t = new MultiBufferSource.Tampons();
        if (f_91073_ != null) {
            PoseStack pose = new PoseStack();
            for (BlockEntity e : f_91073_.entitesDeBloc()) rendusBlocs.dessiner(e, 0F, pose, t);
            if (f_91074_ != null)
                objets.m_269128_(f_91074_.m_21205_(), ItemDisplayContext.FIRST_PERSON_RIGHT_HAND,
                        BlockEntityRenderDispatcher.PLEINE_LUMIERE, OverlayTexture.f_118083_, pose, t, f_91073_, 0);
        }
        image = t;
        GuiGraphics g = null;
        if (f_91080_ != null) f_91080_.m_88315_(g = new GuiGraphics(), 0, 0, 0F);
        ecran = g;
    }

    public IntegratedServer m_91092_() {
        return serveur;
    }

    public RenderTarget m_91385_() {
        return cible;
    }

    public WorldOpenFlows m_231466_() {
        return new WorldOpenFlows(this);
    }

    public ModelManager m_91304_() {
        return modeles;
    }

    public ItemRenderer m_91291_() {
        return objets;
    }

    public BlockRenderDispatcher m_91289_() {
        return blocs;
    }

    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        return modeles.m_119428_(atlas)::m_118316_;
    }

    /** The stand-in loads at once: there is never a loading overlay. */
    public Overlay m_91265_() {
        return null;
    }

    public ToastComponent m_91300_() {
        return toasts;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return rendusBlocs;
    }

    public EntityModelSet m_167973_() {
        return modelesEntites;
    }
}
