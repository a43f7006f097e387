// Stand-in of Minecraft's Language: the en_us texts merged from every assets/<ns>/lang/en_us.json on the classpath (Gson).
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

public class Language {
    private static final Pattern LANG = Pattern.compile("assets/[a-z0-9_.-]+/lang/en_us\\.json");
    private static Language instance;
    private final Map<String, String> textes = new HashMap<>();

    public static synchronized Language m_128107_() {
        if (instance == null) instance = new Language();
        return instance;
    }

    /**
     * Only en_us is read, while the game's client layers the selected language over en_us, so
     * other languages are never shown here.
     */
    private Language() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = Language.class.getClassLoader();
        Set<String> racines = new LinkedHashSet<>();
        for (String e : System.getProperty("java.class.path", "").split(File.pathSeparator)) if (!e.isEmpty()) racines.add(new File(e).getAbsolutePath());
        try {
            for (URL u : Collections.list(cl.getResources("META-INF/MANIFEST.MF"))) racine(u, "META-INF/MANIFEST.MF", racines);
            for (URL u : Collections.list(cl.getResources("assets"))) racine(u, "assets", racines);
        } catch (IOException ignored) {}
        for (String r : racines) lire(new File(r));
    }

    private static void racine(URL u, String suffixe, Set<String> racines) {
        try {
            String s = u.toString();
            if (s.startsWith("jar:")) s = s.substring(4, s.indexOf("!/"));
            else s = s.substring(0, s.length() - suffixe.length());
            racines.add(new File(new URI(s)).getAbsolutePath());
        } catch (Exception ignored) {}
    }

    private void lire(File racine) {
        try {
            if (racine.isDirectory()) {
                File[] ns = new File(racine, "assets").listFiles();
                if (ns != null) for (File d : ns) {
                    File f = new File(d, "lang/en_us.json");
                    if (f.isFile()) try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) { fusionner(r); }
                }
            } else if (racine.isFile()) {
                try (JarFile jar = new JarFile(racine)) {
                    for (var e : Collections.list(jar.entries()))
                        if (LANG.matcher(e.getName()).matches())
                            try (Reader r = new InputStreamReader(jar.getInputStream(e), StandardCharsets.UTF_8)) { fusionner(r); }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Reading lang files of " + racine, e);
        }
    }

    private void fusionner(Reader r) {
        JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
        // Values are stored as written, while the game rewrites %d and %f style placeholders to %s
        // as it loads them.
        o.entrySet().forEach(e -> textes.put(e.getKey(), e.getValue().getAsString()));
    }

    /** The text of the key, or the key itself when missing. */
    public String m_6834_(String cle) { return textes.getOrDefault(cle, cle); }
}
