/*
 * Holder for two strings, read through getFirst and getSecond; there are no setters.
 */
package unnamed;

public class StringPair {

    /**
     * Field initializers run before this body, so the arguments always win, and passing null
     * leaves a field null rather than empty.
     */
    public StringPair(String x, String y) {
        first = x;
        second = y;
    }

    private String first = "";

    private String second = "";


    public String getFirst() {
        String result = first;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public String getSecond() {
        String result = second;
        if (((long) 0x4000000) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
