// Stand-in for HalpLibe: registers a mod id and its translations.
package turniplabs.halplibe;

import net.minecraft.core.lang.I18n;

public class HalpLibe {
    public static String registerMod(String modId, boolean loadLang) {
        if (loadLang)
            I18n.getInstance().addLang("lang/" + modId + "/en_US.lang");
        return modId;
    }
}
