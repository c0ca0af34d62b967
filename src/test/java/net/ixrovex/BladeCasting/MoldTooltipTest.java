/*
 * Checks that each of the 45 mold items, one for every stone in STONES and shape in TYPE, is
 * registered as a MoldItem with that shape's type code. Asking it for its tooltip must yield
 * exactly one blue line whose translation key is present in en_us.json. @BeforeAll runs
 * Start.load() once before the test reads the item registry, and langKeys supplies the set of
 * language keys the tooltip keys are checked against.
 */
package net.ixrovex.BladeCasting;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.ixrovex.BladeCasting.item.MoldItem;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fml.Start;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The molds' tooltip line, its translation and their type codes. */
class MoldTooltipTest {
    static final String[] STONES = {"deepslate", "stone", "sandstone", "blackstone", "end_stone"};
    /**
     * Expected type code per shape: the first five shapes each have their own code from 1 to 5,
     * while hatchet, rapier, throwing_spear and broadsword all share 6.
     */
    static final Map<String, Integer> TYPE = Map.of("dagger", 1, "longsword", 2, "greatsword", 3, "spear", 4, "greataxe", 5,
            "hatchet", 6, "rapier", 6, "throwing_spear", 6, "broadsword", 6);

    @BeforeAll
    static void load() { Start.load(); }

    /** The keys of en_us.json, read from the classpath. */
    private static Set<String> langKeys() throws IOException {
        try (InputStream in = MoldTooltipTest.class.getResourceAsStream("/assets/bladecasting/lang/en_us.json")) {
            assertNotNull(in, "en_us.json on the classpath");
            // Captures every quoted string that is followed by a colon, so keys of nested objects
            // would be collected too; escaped characters stay as written and are not unescaped,
            // which is enough for the plain ids compared here.
            Matcher m = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Set<String> keys = new HashSet<>();
            while (m.find()) keys.add(m.group(1));
            return keys;
        }
    }

    @Test
    void everyMoldShowsOneBlueTranslatedLine() throws IOException {
        Set<String> lang = langKeys();
        int molds = 0;
        for (String stone : STONES) {
            for (Map.Entry<String, Integer> shape : TYPE.entrySet()) {
                // For example stone end_stone and shape greataxe give the id
                // end_stone_mold_greataxe, the key item.bladecasting.end_stone_mold_greataxe.mold
                // and the expected type code 5.
                String id = stone + "_mold_" + shape.getKey();
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("bladecasting", id));
                MoldItem mold = assertInstanceOf(MoldItem.class, item, id);
                assertEquals(shape.getValue(), mold.type, id + " type");
                List<Component> tooltip = new ArrayList<>();
                // m_7373_ gets a fresh stack, a null second argument and an empty list, and it
                // must append exactly one component to that list.
                mold.m_7373_(new ItemStack(mold), null, tooltip, TooltipFlag.NORMAL);
                assertEquals(1, tooltip.size(), id);
                String key = "item.bladecasting." + id + ".mold";
                assertEquals(key, tooltip.get(0).getKey(), id);
                assertEquals(ChatFormatting.BLUE, tooltip.get(0).getColor(), id);
                assertTrue(lang.contains(key), key + " in en_us.json");
                molds++;
            }
        }
        // Five stones times nine shapes gives 45; the registry count below also fails if any
        // MoldItem is registered beyond these combinations.
        assertEquals(45, molds);
        assertEquals(45, ForgeRegistries.ITEMS.getValues().stream().filter(i -> i instanceof MoldItem).count());
    }
}
