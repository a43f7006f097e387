// Stand-in of Minecraft's EntityModelSet: empty (the mod draws no entity model).
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
