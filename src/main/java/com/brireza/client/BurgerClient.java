package com.brireza.client;

import com.brireza.Burger;
import com.morecubic.port1201.RegisterClientExtensionsEvent;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Enregistrements côté client : modèles supplémentaires, rendus des blocs
 * et rendu spécial de l'objet burger.
 */
public final class BurgerClient {

    private BurgerClient() {
    }

    /**
     * Fait charger au moteur les modèles qu'il ne connaît pas de lui-même
     * ({@link RenduBun} et {@link HachoirRenderer}).
     */
    @SubscribeEvent
    static void modelesSupplementaires(ModelEvent.RegisterAdditional event) {
        // Both calls must run during this event, because models not requested here are never
        // loaded and cannot be fetched later by id.
        RenduBun.enregistrer(event);
        HachoirRenderer.enregistrer(event);
    }

    /**
     * Les marbres doivent être enregistrés (BlockEntityRenderers):
     * le moteur ne sait pas tout seul que telle boîte se déguise
     * en telle peinture.
     */
    @SubscribeEvent
    static void rendus(EntityRenderersEvent.RegisterRenderers event) {
        // Un pinceau pour chacun des quatre marbres.
        event.registerBlockEntityRenderer(Burger.TABLE_BE.get(), TableBurgerRenderer::new);
        // Each block entity type is paired with its renderer constructor. A type left out of this
        // list gets no custom renderer.
        event.registerBlockEntityRenderer(Burger.PRESENTOIR_BE.get(), PresentoirRenderer::new);
        event.registerBlockEntityRenderer(Burger.GRILL_BE.get(), GrillRenderer::new);
        event.registerBlockEntityRenderer(Burger.HACHOIR_BE.get(), HachoirRenderer::new);
    }

    /**
     * <p>Dire au moteur de dessiner le burger par un BlockEntityWithoutLevelRenderer
     * ({@link RenduBurgerObjet}), créé à la première demande.
     */
    @SubscribeEvent
    static void extensions(RegisterClientExtensionsEvent event) {
        event.registerItem(new IClientItemExtensions() {
            private RenduBurgerObjet rendu;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on the first request, not at registration, and the same
                // instance is returned on every later call.
                if (rendu == null) {
                    rendu = new RenduBurgerObjet();
                }
                return rendu;
            }
        }, Burger.BURGER.get());
    }
}
