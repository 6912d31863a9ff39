/*
 * Bottom-left overlay panel that rebuilds its rows on each render. The rows are a title, the time
 * elapsed since the plugin started, the count with an hourly rate, the current task name from the
 * plugin's task manager, and the bank-on-start and ready flags. Its label and format strings are
 * static constants that two private helpers decode once, when the class loads. When painting is
 * turned off it draws nothing and returns null.
 */
package gg.normetro.dorsalor.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import dorsalor.plugin.DorsalorListener;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class SquireDorsalorBox extends OverlayPanel {

    /**
     * Evaluated once at class load; `decryptDes` returns null on any failure, so a label built
     * with it can be null.
     */
    private static final String TITLE_TEXT = decodeXor("", "");
    private static final String TIME_LABEL = decryptDes("", "");
    private static final String COUNT_LABEL = decodeXor("", "");
    private static final String COUNT_FORMAT = decodeXor("", "");
    private static final String TASK_LABEL = decryptDes("", "");

    private final SquireDorsalorConfig config;

    private final TaskManager taskManager;
    private final SquireDorsalor plugin;
    private DorsalorListener tracker;

    /**
     * The task manager is taken from the plugin once, here, rather than on each render.
     */
    @Inject
    public SquireDorsalorBox(SquireDorsalor plugin, SquireDorsalorConfig config, DorsalorListener tracker) {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.config = config;
        this.tracker = tracker;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (plugin.isPaintDisabled()) {
            return null;
        }
        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(TITLE_TEXT)
                .build());

        // Preferred width is 193 + 20 = 213 pixels; a height of 0 lets the rows decide the height.
        panelComponent.setPreferredSize(new Dimension(193 + 20, 0));
        Duration duration = Duration.between(plugin.getStarted(), java.time.Instant.now());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(TIME_LABEL)
                .right(Time.format(duration))
                .build());

        var count = plugin.getCount();
        var ratePerHour = getRatePerHour(count);
        panelComponent.getChildren().add(LineComponent.builder()
                .left(COUNT_LABEL)
                .right(String.format(COUNT_FORMAT, count, ratePerHour))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(TASK_LABEL)
                .right(taskManager.getCurrentTask())
                .build());
        // Shows the two flags as the literal text "true" or "false", bank-on-start on the left and
        // ready on the right.
        panelComponent.getChildren().add(LineComponent.builder()
                .left(plugin.isBankOnStart()+"")
                .right(plugin.isReady()+"")
                .build());
        return super.render(graphics);
    }

    /**
     * Scales the count to one hour of elapsed time: 30 after 30 minutes gives 30 × 3,600,000 /
     * 1,800,000 = 60.0. A zero duration returns 0 instead of dividing by zero.
     */
    public double getRatePerHour(int count) {
        Duration duration = Duration.between(plugin.getStarted(), java.time.Instant.now());
        if (duration.isZero()) {
            return 0;
        }
        return ((double) count * Duration.ofHours(1).toMillis()) / duration.toMillis();
    }

    /**
     * Same calculation as `getRatePerHour`, but the fraction is truncated toward zero, so 45.9
     * becomes 45.
     */
    public long getRatePerHourAsLong(int count) {
        Duration duration = Duration.between(plugin.getStarted(), java.time.Instant.now());
        if (duration.isZero()) {
            return 0;
        }
        return (int) (((double) count * Duration.ofHours(1).toMillis()) / duration.toMillis());
    }

    // Base64-decodes the input and decrypts it with a DES key derived from the hashed key string
    private static String decryptDes(String encrypted, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] hash = md.digest(key.getBytes(StandardCharsets.UTF_8));
            // DES takes an 8-byte key, so only the first eight bytes of the digest are kept.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(hash, 8), "DES");
            // With no mode or padding given, the provider's default transformation for "DES" is
            // used.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decodedEncrypted = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decodedEncrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input and XORs each character with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyCharArray = key.toCharArray();
        // The key index counts every character and wraps by modulo, so with a three-character key
        // the fifth character is XORed with `key[1]`.
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keyCharArray[keyIndex % keyCharArray.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }
}
