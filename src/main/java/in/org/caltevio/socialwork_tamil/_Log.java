/*
 * Holds a static string decoder and an empty logging hook.
 */
package in.org.caltevio.socialwork_tamil;

public class _Log {

    public static void appendLog(String msg)
    {
    }

    /**
     * The last character always takes 0x6f: for length 3, indexes 2, 1, 0 take 0x6f, 9, 0x6f. XOR
     * undoes itself, so decoding twice gives back the input.
     */
    public static String decode(String encoded) {
        char c[] = new char[encoded.length()];
        int i = encoded.length() - 1;
        // characters are XOR-ed alternately with 0x6f and 9, starting from the end
        while (i >= 0) {
            c[i] = (char) (encoded.charAt(i) ^ 0x6f);
            --i;
            // Ends odd-length input before it reads index -1.
            if (i == -1) {
                break;
            }
            c[i] = (char) (encoded.charAt(i) ^ 9);
            --i;
        }
        return new String(c);
    }
}
