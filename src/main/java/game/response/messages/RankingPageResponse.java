/*
 * Packet of type 131105 that wraps the ranking.page entry of its default attribute in a Ranking.
 */
package game.response.messages;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.model2.Ranking;

public class RankingPageResponse extends Packet {

    public RankingPageResponse() {
        super(131105);
    }

    public Ranking getRankingPage() {
        return new Ranking((JsonObject) this.getDefaultAttribute().entries.get("ranking.page"));
    }
}
