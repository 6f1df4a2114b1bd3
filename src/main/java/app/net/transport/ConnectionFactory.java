package app.net.transport;

import java.io.IOException;

public interface ConnectionFactory {
    Connection connect(Url url, int first, int second) throws IOException;
}
