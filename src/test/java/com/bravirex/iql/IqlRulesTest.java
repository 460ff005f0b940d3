package com.bravirex.iql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.Arrays;

public class IqlRulesTest {

    static final long DAY = 86_400_000L;
    static final long JAN_15 = 1705320000000L;
    static final long FEB_10 = 1707566400000L;

    /** A profile with one android session holding the events given as (name, createdAt, price). */
    static JsonObject profile(String id, Object... events) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < events.length; i += 3) {
            list.append(i == 0 ? "" : ",").append("{\"definitionId\":\"").append(events[i]).append("\",\"createdAt\":")
                    .append(events[i + 1]).append(",\"data\":{\"price\":").append(events[i + 2]).append(",\"shop\":\"Cafe Nord\"}}");
        }
        return JsonParser.parseString("{\"profile\":{\"id\":\"" + id + "\",\"attributes\":[{\"collectApp\":\"android\",\"section\":\"mall\","
                + "\"data\":{\"tier\":\"gold\"}}],\"sessions\":[{\"id\":\"s1\",\"collectApp\":\"android\",\"section\":\"mall\",\"createdAt\":"
                + JAN_15 + ",\"data\":{\"plan\":\"basic\"},\"events\":[" + list + "]}]}}").getAsJsonObject();
    }

    static IqlResult run(String query, JsonObject profile) throws IqlSyntaxException {
        return new IqlExecutorFactory(query).createExecutor().execute(profile);
    }

    static boolean found(String query, JsonObject profile) throws IqlSyntaxException {
        return run(query, profile).isFound();
    }

    @Test
    public void comparisonsTestEventAndSessionFieldsByType() throws Exception {
        JsonObject p = profile("p", "Purchase", JAN_15, 12, "View", JAN_15, 3);
        String purchase = "collectApp(\"android\").section(\"mall\").event(\"Purchase\")";
        assertTrue(found(purchase + ".eventField(\"price\").gt(10)", p));
        assertFalse(found(purchase + ".eventField(\"price\").lt(12)", p));
        assertTrue(found(purchase + ".eventField(\"price\").lte(12)", p));
        assertTrue(found(purchase + ".eventField(\"shop\").starts(\"Cafe\").eventField(\"shop\").ends(\"Nord\")", p));
        assertTrue(found(purchase + ".eventField(\"shop\").regex(\"^cafe\", \"i\")", p));
        assertFalse(found(purchase + ".eventField(\"shop\").regex(\"^cafe\")", p));
        // a number never equals a string, so only neq holds
        assertFalse(found(purchase + ".eventField(\"price\").eq(\"12\")", p));
        assertTrue(found(purchase + ".eventField(\"price\").neq(\"12\")", p));
        // a missing field passes neq unless it must exist
        assertTrue(found(purchase + ".eventField(\"size\").neq(1)", p));
        assertFalse(found(purchase + ".eventField(\"size\", true).neq(1)", p));
        assertTrue(found("collectApp(\"android\").sessionField(\"plan\").contains(\"bas\")", p));
        assertTrue(found("collectApp(\"android\").attributeDataField(\"tier\").eq(\"gold\")", p));
        assertFalse(found("collectApp(\"android\").section(\"web\")", p));
        assertFalse(found("collectApp(\"ios\")", p));
    }

    /** A field holding an object, or a list with a nested list, is compared without throwing, and neq keeps its sense. */
    @Test
    public void nestedFieldValuesAreComparedWithoutThrowing() throws Exception {
        JsonObject p = JsonParser.parseString("{\"profile\":{\"id\":\"p\",\"attributes\":[],\"sessions\":[{\"id\":\"s1\","
                + "\"collectApp\":\"android\",\"section\":\"mall\",\"createdAt\":" + JAN_15 + ","
                + "\"data\":{\"plan\":{\"name\":\"gold\"},\"tags\":[[\"a\"],\"b\"]},\"events\":[]}]}}").getAsJsonObject();
        assertFalse(found("collectApp(\"android\").sessionField(\"plan\").eq(\"gold\")", p));
        String tagsNotC = "collectApp(\"android\").sessionField(\"tags\").neq(\"c\")";
        assertTrue(found(tagsNotC, p));
        assertTrue(found(tagsNotC, p));
    }

    @Test
    public void eventsAreCountedAndFrequencyBoundsTheCount() throws Exception {
        JsonObject p = profile("p", "Purchase", JAN_15, 1, "Purchase", JAN_15, 2, "View", JAN_15, 3);
        IqlResult purchases = run("collectApp(\"android\").event(\"Purchase\")", p);
        assertTrue(purchases.isFound());
        assertEquals(2, purchases.eventCount);
        assertEquals(0, run("collectApp(\"android\").event(\"Refund\")", p).eventCount);
        assertEquals(1, run("collectApp(\"android\").event(\"Purchase\").exists()", p).eventCount);
        assertTrue(found("collectApp(\"android\").event(\"Purchase\").frequency(2)", p));
        assertFalse(found("collectApp(\"android\").event(\"Purchase\").frequency(3)", p));
        assertFalse(found("collectApp(\"android\").event(\"Purchase\").frequency(0, 1)", p));
    }

    @Test
    public void inLastTakesAPeriodBeforeNowOrTheLastEvents() throws Exception {
        long now = System.currentTimeMillis();
        JsonObject p = profile("p", "Old", now - 3 * DAY, 1, "Recent", now - DAY, 1, "Latest", now, 1);
        assertTrue(found("collectApp(\"android\").event(\"Recent\").inLast(\"events.day\", 2)", p));
        assertFalse(found("collectApp(\"android\").event(\"Old\").inLast(\"events.day\", 2)", p));
        assertFalse(found("collectApp(\"android\").event(\"Latest\").inLast(\"events.hour\", 48, 12)", p));
        assertTrue(found("collectApp(\"android\").event(\"Recent\").inLast(\"events\", 2)", p));
        assertFalse(found("collectApp(\"android\").event(\"Old\").inLast(\"events\", 2)", p));
        assertFalse(found("collectApp(\"android\").event(\"Latest\").inLast(\"events\", 2, 1)", p));
    }

    @Test
    public void betweenDatesBoundsEventsOrSessions() throws Exception {
        JsonObject p = profile("p", "January", JAN_15, 1, "February", FEB_10, 1);
        assertTrue(found("collectApp(\"android\").event(\"January\").betweenDates(\"events\", \"2024-01-01\", \"2024-01-31\")", p));
        assertFalse(found("collectApp(\"android\").event(\"February\").betweenDates(\"events\", \"2024-01-01\", \"2024-01-31\")", p));
        assertTrue(found("collectApp(\"android\").betweenDates(\"sessions\", \"2024-01-14 00:00:00\", \"2024-01-16\")", p));
        assertFalse(found("collectApp(\"android\").betweenDates(\"sessions\", \"2024-02-01\", \"2024-02-28\")", p));
    }

    @Test
    public void andOrNotJoinQueries() throws Exception {
        JsonObject p = profile("p", "Purchase", JAN_15, 1, "View", JAN_15, 1);
        String purchase = "collectApp(\"android\").event(\"Purchase\")";
        String refund = "collectApp(\"android\").event(\"Refund\")";
        assertFalse(found(purchase + " and " + refund, p));
        assertTrue(found(purchase + " or " + refund, p));
        assertTrue(found(purchase + " and not " + refund, p));
        assertFalse(found("not (" + purchase + " or " + refund + ")", p));
        assertEquals(2, run(purchase + " and collectApp(\"android\").event(\"View\")", p).eventCount);
    }

    @Test(expected = IqlSyntaxException.class)
    public void aQueryOffTheGrammarIsRefused() throws Exception {
        run("collectApp(\"android\").event(", profile("p"));
    }

    @Test
    public void multiProfileExecutorReturnsTheIdsThatMatch() throws Exception {
        IqlMultiProfileExecutor executor = new IqlMultiProfileExecutor("collectApp(\"android\").event(\"Purchase\")");
        executor.loadProfiles(new String[]{profile("a", "Purchase", JAN_15, 1).toString(),
                profile("b", "View", JAN_15, 1).toString(), profile("c", "Purchase", FEB_10, 1).toString()});
        assertEquals(Arrays.asList("a", "c"), executor.execute());
        assertEquals(Arrays.asList("b"), executor.execute("collectApp(\"android\").event(\"View\")"));
    }
}
