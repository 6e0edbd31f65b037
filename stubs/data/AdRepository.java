package data;

import com.norritec.quadratic.R;

import model.AdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad inventory, an ad service that is not rebuilt here. It holds placeholder
 * ads, one in four marked as not English; englishOnly keeps the English ones. Even then they
 * outnumber the rows of a screen up to 2300 dp high, as the ads wall's shuffle needs.
 */
public class AdRepository {
    static final int COUNT = 48;
    static final int[] ICONS = {R.drawable.ad_red, R.drawable.ad_green, R.drawable.ad_blue, R.drawable.ad_orange};
    public final List<AdItem> items = new ArrayList<>();

    public AdRepository(boolean englishOnly) {
        for (int i = 1; i <= COUNT; i++) {
            boolean english = i % 4 != 0;
            if (englishOnly && !english) continue;
            String packageName = "com.example.placeholder" + i;
            items.add(new AdItem(packageName, "Placeholder app " + i,
                    english ? "Placeholder ad in English" : "Placeholder ad, other language",
                    ICONS[i % ICONS.length], "market://details?id=" + packageName));
        }
    }
}
