package K;

/**
 * First-strong text direction check (stand-in for the algorithm inside androidx
 * TextDirectionHeuristicsCompat): a(text, start) scans from start and answers 0 when the first
 * strong character is right-to-left, 1 when it is left-to-right, 2 when there is none.
 */
public class g {
    public int a(CharSequence text, int start) {
        for (int i = start; i < text.length(); i++) {
            switch (Character.getDirectionality(text.charAt(i))) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    return 1;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    return 0;
                default:
                    break;
            }
        }
        return 2;
    }
}
