/*
 * Unchecked exception that Auction throws to refuse a bid, when bidding is disabled or the bid is
 * too low.
 */
package auction;

/**
 * Extends RuntimeException, so callers of bid need not declare or catch it.
 */
public class AuctionError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public AuctionError() {
		super();
	}

	public AuctionError(String message) {
		super(message);
	}

	public AuctionError(String message, Throwable ex) {
		super(message, ex);
	}
	
	public AuctionError(Throwable ex) {
		super(ex);
	}

}
