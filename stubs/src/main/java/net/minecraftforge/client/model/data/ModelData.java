// Stand-in of Forge's ModelData: only the empty value (the stand-in's models take no extra data).
package net.minecraftforge.client.model.data;

public final class ModelData {
    public static final ModelData EMPTY = new ModelData();

    private ModelData() {
    }
}
