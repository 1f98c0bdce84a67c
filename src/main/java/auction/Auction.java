package auction;

public class Auction {
	
	// Environment variable name for setting auction type.
	private final static String PROPERTY_NAME = "AUCTIONTYPE";
	
	private final int min_increment; // Positive bidding increment.
	
	private String auction_name;  // Name of auction.
	private boolean enabled;  // true if currently accepting bids.
	
	private double bestBid;  // Amount of current best bid.
	private String bestBidder;  // Name of bidder who has current best bid.
	
	private String lastBidder;
	private int auctionType;
		
	/**
	 * Rejects a zero or negative increment. Bidding starts disabled, with "no bids" as both best
	 * and last bidder.
	 */
	public Auction(String auction_name, int min_increment) {
		if (min_increment <= 0) throw new IllegalArgumentException("bidding increment must be positive");
		
		this.auction_name = auction_name;
		this.min_increment = min_increment;
		
		bestBid = 0;  
		bestBidder = "no bids";
		
		lastBidder = bestBidder;  // default lastBidder the same as bestBidder
		
		enabled = false;  // bidding starts in disabled mode
		
		// type from system property or environment, default is 1
		auctionType = getAuctionTypeFromEnv();
		
	}

	public Auction(String auction_name) {
		this(auction_name, 1);  // bidding increment is 1
	}
	
	public int getAuctionType() {
		return auctionType;
	}
	
	private int getAuctionTypeFromEnv() {
		// Extract auction type from system property AUCTIONTYPE or environment variable $AUCTIONTYPE
		int value = 1;
		// The system property takes precedence, and a missing or empty one falls back to the
		// environment variable. A value that does not parse is reported and leaves type 1.
		String property = System.getProperty(PROPERTY_NAME);
		if (property == null || property.isEmpty())
			property = System.getenv(PROPERTY_NAME);
		if (property != null) {
			try {
				value = Integer.parseInt(property);
			}
			catch (NumberFormatException ex) {
				System.out.printf("Invalid value: %s=%s\n", PROPERTY_NAME, property);
			}
		}
		return value;
	}

	public void setAuctionType(int type) {
		auctionType = type;
	}
	
	public void start() {
		enabled = true;
	}
	
	public void stop() {
		enabled = false;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void bid(String bidder_name, double amount) {
		if (bidder_name == null || bidder_name.isEmpty())
			throw new IllegalArgumentException("Missing bidder name");
		// Normalizing can shrink an all-whitespace name to an empty string, which only type 6 lets
		// through.
		bidder_name = titleCase(bidder_name);
		if (auctionType != 6 && bidder_name.isEmpty())
			throw new IllegalArgumentException("Bidder name may not be blank");
		
		if (auctionType == 7)
			bestBidder = bidder_name;  // bidder becomes best bidder even if the bid is rejected
		// A false result leaves best bid and bidder unchanged, and errors propagate to the caller.
		if (! accept_bid(bidder_name, amount)) return;
		
		// bid is valid and accepted
		bestBid = amount;
		bestBidder = bidder_name;
	}

	public double bestBid() {
		return bestBid;
	}

	/**
	 * Before any bid this returns "no bids".
	 */
	public String winner() {
		if (auctionType == 6)
			return lastBidder;  // last bidder, whether accepted or not
		return bestBidder; // default
	}

	@Override
	public String toString() {
		return String.format("Auction for %s", auction_name);
	}
	
	/**
	 * lastBidder is recorded before any check, so a bid that is rejected or throws still counts as
	 * the last bid.
	 */
	private boolean accept_bid(String bidder_name, double amount) {
		// encapsulate type-specific behavior
		lastBidder = bidder_name;
		
		// reject invalid amount
		if (amount <= 0) throw new IllegalArgumentException("Amount is invalid");
		
		// Types without a case here use only the rules below.
		switch (auctionType) {
		case 1:
			// a bid of exactly the best bid plus the increment is rejected
			if (enabled) {
				if (amount == bestBid + min_increment) 
					throw new AuctionError("Bid is too low");
			}
			break;
		case 3:
			// any bid above the best bid is accepted, ignoring the increment
			if (enabled && amount > bestBid) return true; 
			break;
		case 4:
			// sufficient bids are accepted even when bidding is disabled
			if (amount >= bestBid + min_increment) return true;
			break;
		case 5:
			// too-low bids are ignored instead of raising an error
			if (enabled && amount < bestBid + min_increment) return false;
			break;
		}
		
		// Disabled bidding is checked before the amount, so a low bid while stopped reports "not
		// allowed". With best bid 10 and increment 1, 11 passes and 10.5 fails.
		if (!enabled) throw new AuctionError("Bidding not allowed now");
		
		// bid must meet the minimum increment
		if (amount < bestBid + min_increment) throw new AuctionError("Bid is too low");
		
		// default: accept
		return true;
	}
	
	/**
	 * Collapses whitespace runs to one space and drops leading and trailing space. Each word's
	 * first character is capitalized and the rest lowercased, so " big BOY  " becomes "Big Boy".
	 */
	private static String titleCase(String str) {
		boolean isSpace = true;
		
		StringBuilder sb = new StringBuilder();
		for (char c: str.toCharArray()) {
			if (Character.isWhitespace(c)) {
				if (!isSpace) sb.append(' ');  // word terminator
				isSpace = true;
			}
			else {
				if (isSpace)
					sb.append(Character.toUpperCase(c));
				else
					sb.append(Character.toLowerCase(c));
				isSpace = false;
			}
		}
		
		// delete possible space at the end
		int lastchar = sb.length() - 1;
		// lastchar is -1 for empty input, which is returned unchanged.
		if (lastchar >= 0 && sb.lastIndexOf(" ") == lastchar)
			sb.deleteCharAt(lastchar);
			
		return sb.toString();
		
	}

	private static void testTitleCase(String[] args) {
		String[] words = {" big BOY  ", "", "baddog ", "I lovE java.", "7-eleven"};
		if (args.length > 0) words = args;
		for (String s: words)
			System.out.printf("\"%s\" -> \"%s\"\n", s, titleCase(s));
	}

}
