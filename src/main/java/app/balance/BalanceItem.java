/*
 * Holds a member's main and DMR balance strings, with no behaviour.
 */
package app.balance;

public class BalanceItem {
    public String balance, dmrBalance;
}
