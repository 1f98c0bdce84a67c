/*
 * JUnit tests that check how Auction behaves under numbered auction types. The type is set through
 * setAuctionType or the AUCTIONTYPE system property. Most tests get an auction from the open
 * helper, place bids, then check winner(), bestBid() and the errors thrown. Type 2 is the
 * baseline, and each later typeN test asserts one way that type's results differ from it. Every
 * test builds its own Auction, so the system property is the only shared state.
 */
package auction;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AuctionTest {

	// an open auction with increment 2 under the given type
	private static Auction open(int type) {
		// With increment 2 under type 2, a bid must beat the best by at least 2: after 10, a bid
		// of 12 is taken and 11 is refused.
		Auction auction = new Auction("Old clock", 2);
		auction.setAuctionType(type);
		auction.start();
		return auction;
	}

	@Test
	void create() {
		// A zero increment is rejected when the auction is built, before any bid.
		assertThrows(IllegalArgumentException.class, () -> new Auction("Old clock", 0));
		Auction auction = new Auction("Old clock");
		assertEquals("Auction for Old clock", auction.toString());
		auction.setAuctionType(2);
		auction.start();
		auction.bid("alice", 10);
		// The one-argument constructor allows an increment of 1 here, so 11 beats 10.
		auction.bid("bob", 11);  // increment 1
		assertEquals(11, auction.bestBid());
	}

	@Test
	void openAndClose() {
		Auction auction = new Auction("Old clock");
		auction.setAuctionType(2);
		assertFalse(auction.isEnabled());
		assertThrows(AuctionError.class, () -> auction.bid("alice", 10));
		auction.start();
		assertTrue(auction.isEnabled());
		auction.bid("alice", 10);
		auction.stop();
		assertFalse(auction.isEnabled());
		assertThrows(AuctionError.class, () -> auction.bid("bob", 20));
	}

	@Test
	void bid() {
		Auction auction = open(2);
		// The winner is reported as "Alice Smith": trimmed, inner spaces collapsed and each word
		// capitalized.
		auction.bid("  aLICE   SMITH ", 10);
		assertEquals("Missing bidder name", assertThrows(IllegalArgumentException.class, () -> auction.bid(null, 20)).getMessage());
		assertEquals("Bidder name may not be blank", assertThrows(IllegalArgumentException.class, () -> auction.bid("   ", 20)).getMessage());
		assertEquals("Amount is invalid", assertThrows(IllegalArgumentException.class, () -> auction.bid("bob", 0)).getMessage());
		assertEquals("Bid is too low", assertThrows(AuctionError.class, () -> auction.bid("bob", 11)).getMessage());
		assertEquals("Alice Smith", auction.winner());  // a refused bid changes nothing
		auction.bid("bob", 12);
		assertEquals("Bob", auction.winner());
	}

	@Test
	void result() {
		Auction auction = open(2);
		assertEquals("no bids", auction.winner());
		assertEquals(0, auction.bestBid());
		auction.bid("bob", 15.5);
		assertEquals("Bob", auction.winner());
		assertEquals(15.5, auction.bestBid());
	}

	@Test
	void typeFromProperty() {
		try {
			System.setProperty("AUCTIONTYPE", "5");
			assertEquals(5, new Auction("Old clock").getAuctionType());
			System.setProperty("AUCTIONTYPE", "five");
			// A property value that is not a number falls back to type 1.
			assertEquals(1, new Auction("Old clock").getAuctionType());
		} finally {
			// Clearing the property in finally keeps it from changing the type of auctions built
			// in other tests.
			System.clearProperty("AUCTIONTYPE");
		}
	}

	// the variants on the bids that bid() and openAndClose() place under the plain rules (type 2)
	@Test
	void type1RefusesExactlyTheIncrement() {
		Auction auction = open(1);
		auction.bid("alice", 10);
		// Type 1 needs more than the increment: 12 is refused after 10, but 13 is accepted.
		assertThrows(AuctionError.class, () -> auction.bid("bob", 12));
		auction.bid("bob", 13);
		assertEquals("Bob", auction.winner());
	}

	@Test
	void type3IgnoresTheIncrement() {
		Auction auction = open(3);
		auction.bid("alice", 10);
		auction.bid("bob", 11);
		assertEquals(11, auction.bestBid());
		assertThrows(AuctionError.class, () -> auction.bid("carol", 11));
	}

	@Test
	void type4TakesBidsWhileClosed() {
		Auction auction = open(4);
		auction.stop();
		auction.bid("alice", 10);
		assertEquals("Alice", auction.winner());
	}

	@Test
	void type5IgnoresTooLowBids() {
		Auction auction = open(5);
		auction.bid("alice", 10);
		auction.bid("bob", 11);
		assertEquals("Alice", auction.winner());
		assertEquals(10, auction.bestBid());
	}

	@Test
	void type6AllowsBlankNamesAndNamesTheLastBidder() {
		Auction auction = open(6);
		auction.bid("   ", 10);
		assertEquals("", auction.winner());
		auction.bid("alice", 12);
		assertThrows(AuctionError.class, () -> auction.bid("bob", 13));
		// Bob is reported as winner although his bid was refused, and bestBid stays 12.
		assertEquals("Bob", auction.winner());
		assertEquals(12, auction.bestBid());
	}

	@Test
	void type7NamesARefusedBidderAsBest() {
		Auction auction = open(7);
		auction.bid("alice", 10);
		assertThrows(AuctionError.class, () -> auction.bid("bob", 11));
		assertEquals("Bob", auction.winner());
		assertEquals(10, auction.bestBid());
	}
}
