// The stand-in game's launcher (the host's part): loads the mods as Forge does, then runs the client.
package net.minecraft.client.main;

import com.morecubic.port1201.RegisterCapabilitiesEvent;
import com.morecubic.port1201.RegisterClientExtensionsEvent;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class Main {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static boolean charge;

    // --gameDir <dir> (default: the working directory), --quickPlaySingleplayer <world>.
    public static void main(String[] args) {
        File dossier = new File(".");
        String monde = null;
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equals("--gameDir")) dossier = new File(args[++i]);
            else if (args[i].equals("--quickPlaySingleplayer")) monde = args[++i];
        }
        Minecraft jeu = new Minecraft(dossier);
        charger();
        if (monde == null) jeu.m_91152_(new TitleScreen());
        else jeu.m_231466_().m_233133_(null, monde);
        jeu.run();
    }

    // Loads the mods once: constructs each, then posts the registration and client setup events in the game's order.
    public static void charger() {
        if (charge) return;
        charge = true;
        IEventBus bus = new IEventBus();
        FMLJavaModLoadingContext.poser(bus);
        Objects.requireNonNull(Items.f_41852_); // the game's own blocks and items come first
        try {
            for (Class<?> mod : mods()) {
                Constructor<?> c = mod.getDeclaredConstructor();
                c.setAccessible(true);
                c.newInstance();
            }
        } catch (Exception e) {
            throw new IllegalStateException("Loading the mods failed", e);
        }
        // Only these six registries get a RegisterEvent here, while Forge posts one for every
        // registry.
        for (ResourceKey<? extends Registry<?>> cle : List.<ResourceKey<? extends Registry<?>>>of(Registries.f_256747_,
                Registries.f_256913_, Registries.f_256922_, Registries.f_279569_,
                com.morecubic.port1201.DeferredRegister.DATA_COMPONENT_TYPE, Registries.f_256836_))
            bus.post(new RegisterEvent(cle));
        bus.post(new RegisterCapabilitiesEvent());
        bus.post(new ModelEvent.RegisterAdditional());
        bus.post(new EntityRenderersEvent.RegisterRenderers());
        bus.post(new RegisterClientExtensionsEvent());
    }

    // The classes annotated @Mod in each classpath root that holds a META-INF/mods.toml.
    private static List<Class<?>> mods() throws Exception {
        ClassLoader chargeur = Main.class.getClassLoader();
        List<String> noms = new ArrayList<>();
        for (URL url : Collections.list(chargeur.getResources("META-INF/mods.toml"))) {
            if (url.getProtocol().equals("jar")) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (JarEntry e : Collections.list(jar.entries()))
                        try (InputStream in = jar.getInputStream(e)) { retenir(e.getName(), in.readAllBytes(), noms); }
                }
            } else {
                Path racine = Path.of(url.toURI()).getParent().getParent();
                try (Stream<Path> fichiers = Files.walk(racine)) {
                    for (Path f : (Iterable<Path>) fichiers::iterator)
                        if (Files.isRegularFile(f)) retenir(racine.relativize(f).toString().replace(File.separatorChar, '/'), Files.readAllBytes(f), noms);
                }
            }
        }
        List<Class<?>> mods = new ArrayList<>();
        for (String n : noms) {
            Class<?> c = Class.forName(n, false, chargeur);
            if (c.isAnnotationPresent(Mod.class)) mods.add(c);
        }
        return mods;
    }

    private static void retenir(String chemin, byte[] octets, List<String> noms) {
        if (chemin.endsWith(".class") && new String(octets, StandardCharsets.ISO_8859_1).contains(MOD))
            noms.add(chemin.substring(0, chemin.length() - 6).replace('/', '.'));
    }
}
