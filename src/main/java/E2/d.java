package E2;

/** The UPI scanner's camera source as DmrUpiClickListener builds it (members in scanner.HomeAdapter). */
public class d extends scanner.HomeAdapter {
}
