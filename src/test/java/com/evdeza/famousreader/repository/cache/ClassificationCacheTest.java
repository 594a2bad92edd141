/*
 * Loads ClassificationCache twice: first with a list saved in preferences and the server up, then
 * pointed at a port where nothing listens. Each load collects emissions until two have arrived.
 */
package com.evdeza.famousreader.repository.cache;

import com.blankj.utilcode.util.SPUtils;
import com.evdeza.famousreader.AppTestCase;
import com.evdeza.famousreader.repository.webservice.cache.Resource;
import com.evdeza.famousreader.repository.webservice.model.Classification;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A cache shows what it saved, then the server's data, and keeps the saved data when the server is down. */
public class ClassificationCacheTest extends AppTestCase {
    private List<Resource<List<Classification>>> load() {
        List<Resource<List<Classification>>> seen = new ArrayList<>();
        observeForever(new ClassificationCache().asLiveData(), seen::add);
        // Two emissions are enough: the LOADING state with cached data, then the call's SUCCESS or
        // ERROR.
        waitFor("the call to end", () -> seen.size() > 1);
        return seen;
    }

    private static String names(Resource<List<Classification>> r) {
        StringBuilder s = new StringBuilder(r.status.name());
        for (Classification c : r.data) {
            s.append(' ').append(c.getId()).append(c.getName());
        }
        return s.toString();
    }

    @Test
    public void cachedFirstThenFetchedThenCachedWithErrorWhenDown() throws Exception {
        // Seeds the cache's preferences key so the first emission shows saved data before any
        // call.
        SPUtils.getInstance().put("book_classification", "[{\"id\":9,\"name\":\"Saved\"}]");
        List<Resource<List<Classification>>> seen = load();
        assertEquals("LOADING 9Saved", names(seen.get(0)));
        assertEquals("SUCCESS 1Fiction 2History 3Science 4Essays", names(seen.get(1)));

        int closed;
        // Binding port 0 and then closing the socket gives a port with nothing listening, so the
        // next call fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        SPUtils.getInstance().put("SERVER_URL", "http://127.0.0.1:" + closed + "/");
        seen = load();
        // The first load's server list was saved, so it is now shown first and kept on error.
        assertEquals("LOADING 1Fiction 2History 3Science 4Essays", names(seen.get(0)));
        assertEquals("ERROR 1Fiction 2History 3Science 4Essays", names(seen.get(1)));
        assertNotNull(seen.get(1).message);
    }
}
