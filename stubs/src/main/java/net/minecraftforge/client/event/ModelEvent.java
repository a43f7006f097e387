// Stand-in of Forge's ModelEvent: only RegisterAdditional, which names the extra models to load.
package net.minecraftforge.client.event;

import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public abstract class ModelEvent extends Event {
    public static class RegisterAdditional extends ModelEvent {
        public void register(ResourceLocation modele) {
            ModelManager.SUPPLEMENTAIRES.add(modele);
        }
    }
}
