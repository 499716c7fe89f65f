// Stand-in for the game's translations: key=value lines.
package net.minecraft.core.lang;

import java.io.*;
import java.util.Properties;

public class I18n {
    private static final I18n INSTANCE = new I18n();
    private final Properties entries = new Properties();

    public static I18n getInstance() {
        return INSTANCE;
    }

    public void addLang(String path) {
        try {
            entries.load(new InputStreamReader(I18n.class.getClassLoader().getResourceAsStream(path), "UTF-8"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String translateKey(String key) {
        return entries.getProperty(key, key);
    }
}
