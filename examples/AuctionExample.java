import auction.Auction;
import auction.AuctionError;

// Runs one auction: ITEM NAME AMOUNT [NAME AMOUNT ...]
public class AuctionExample {

	public static void main(String[] args) {
		Auction auction = new Auction(args[0]);
		auction.start();
		// Amounts pair with the name before them, so a trailing name without an amount fails the i
		// + 1 bound and is skipped.
		for (int i = 1; i + 1 < args.length; i += 2) {
			try {
				auction.bid(args[i], Double.parseDouble(args[i + 1]));
			}
			catch (AuctionError | IllegalArgumentException ex) {
				// a malformed amount is a NumberFormatException, an IllegalArgumentException too
				System.out.printf("\"%s\" %s: %s\n", args[i], args[i + 1], ex.getMessage());
			}
		}
		auction.stop();
		System.out.println(auction);
		System.out.printf("Winner: %s, best bid: %s\n", auction.winner(), auction.bestBid());
	}
}
