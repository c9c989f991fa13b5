// Stand-in for ML Kit language identification: names the language from the text's script
// ("und" when it can't tell), where ML Kit uses its on-device model.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import java.io.Closeable;

public final class LanguageIdentifier implements Closeable {
    public Task<String> identifyLanguage(String text) {
        int[] counts = new int[6];
        String[] codes = {"en", "zh", "ja", "ko", "ru", "ar"};
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeScript s = Character.UnicodeScript.of(text.charAt(i));
            if (s == Character.UnicodeScript.LATIN) counts[0]++;
            else if (s == Character.UnicodeScript.HAN) counts[1]++;
            else if (s == Character.UnicodeScript.HIRAGANA || s == Character.UnicodeScript.KATAKANA) counts[2] += 2;
            else if (s == Character.UnicodeScript.HANGUL) counts[3]++;
            else if (s == Character.UnicodeScript.CYRILLIC) counts[4]++;
            else if (s == Character.UnicodeScript.ARABIC) counts[5]++;
        }
        int best = -1;
        for (int i = 0; i < counts.length; i++) if (counts[i] > 0 && (best < 0 || counts[i] > counts[best])) best = i;
        return new Task<>(best < 0 ? "und" : codes[best], null);
    }

    @Override
    public void close() {}
}
