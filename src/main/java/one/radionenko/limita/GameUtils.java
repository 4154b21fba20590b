package one.radionenko.limita;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class GameUtils {

    /**
     * The score: whole seconds times the factor.
     */
    public static long scaledProduct(long seconds, long factor) {
        // There is no overflow check, so a product beyond Long.MAX_VALUE wraps around. Example: 90
        // seconds times 3 gives 270.
        return seconds * factor;
    }

    /**
     * Two circles touch when their centres are closer than the sum of their radii.
     */
    public static boolean hitsSprite(Sprite first, Sprite second) {
        return overlaps(first.getX() - second.getX(), first.getY() - second.getY(),
                first.getSize() + second.getSize());
    }

    public static boolean hitsObstacle(Sprite sprite, MovingObstacle obstacle) {
        return overlaps(sprite.getX() - obstacle.getX(), sprite.getY() - obstacle.getY(),
                sprite.getSize() + obstacle.getRadius());
    }

    private static boolean overlaps(long dx, long dy, long reach) {
        // Comparing squares avoids a square root, and long avoids int overflow. The comparison is
        // strict: dx 30, dy 40 and reach 50 give 2500 < 2500, so circles that only touch do not
        // count.
        return dx * dx + dy * dy < reach * reach;
    }

    /**
     * Whether the sweep line at the tween's current height crosses the sprite.
     */
    public static boolean inBand(Sprite sprite, Tween sweep) {
        // The comparison is inclusive, so a distance exactly equal to the size still counts.
        return Math.abs(sprite.getY() - sweep.getCurrent()) <= sprite.getSize();
    }

    /**
     * The label stored beside a value: the SHA-256 digest of its decimal form, in hex.
     */
    public static String tokenFor(long value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(Long.toString(value).getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits, so the label is always 64
                // characters.
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A null label never matches.
     */
    public static boolean verifyToken(long value, String label) {
        // The comparison is case-sensitive, so an uppercase hex label does not match.
        return label != null && label.equals(tokenFor(value));
    }
}
