/*
 * Stand-in for the self-service web service behind the app's APIs interface, for tests and the
 * start command only; it is built with the tests, never into the app, and was written from the
 * app's callers alone. It serves the 23 POST operations under /Client6463/carshareselfservice.svc/
 * on a loopback port, starts from the class path seed /selfservice/seed.json and keeps every change
 * in memory. It also serves the placeholder vehicle pictures under /images/.
 *
 * Answers carry StatusInfo {StatusCode, Description} (at top level for ChangeCustomerPassword and
 * CustomerForgetPassword). StatusCode "0": done; "1": invalid or missing input; "2": unknown record
 * or wrong credentials; "3": refused in the record's current state.
 * Request dates: "MM/dd/yyyy hh:mm a" (or with seconds, or a bare date). Answer dates are
 * "MM/dd/yyyy hh:mm a", except ResInfo dates and ClientDateTime: "MM/dd/yyyy hh:mm:ss a".
 * Amounts are strings with two decimals; a rental day is any started 24 hours (30 minutes' grace).
 */
package selfservice;

import com.google.gson.*;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class SelfServiceServer {
    static final String CLIENT_ID = "6463", SERVICE_PATH = "/Client" + CLIENT_ID + "/carshareselfservice.svc/";
    static final long MINUTE = 60_000L, GRACE = 30 * MINUTE, DAY = 1440 * MINUTE;
    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

    // ---- records; seed keys are the PascalCase of the field names ----
    static class Location { @SerializedName("ID") String id; String name, address, city, country, phone, email; double latitude, longitude; }
    static class VehicleType { String typeName, image; }
    static class Model { String makeName, modelName, image; }
    static class Vehicle {
        String vehicleID, makeName, modelName, yearMade, vehicleType, vehicleDescription, licensePlate, locationID;
        double dailyRate;
        transient String lockState = "Locked";
    }
    static class Card { String customerCreditCardID, payMethodID, cardHolder, creditCardnumber, cCExpiryMonth, cCExpiryYear, dateEntered; boolean isActive, isPrimary; }
    static class Customer {
        String customerID, firstName, lastName, email, password, phone, licenseNumber, licenseExpiry, locationID, cardNumber;
        List<Card> creditCards = new ArrayList<>();
    }
    static class Promo { int promoCodeID; String promoCode, validFrom, validTo; double discountPercent; }
    static class PayMethod { String payMethodID, description, cardType; }
    static class Reservation {
        String reservationID, reservationNumber, customerID, vehicleID, checkoutDate, checkinDate;
        Integer promoCodeID;
        boolean isCheckedOut, isCancelled, isEnded;
        transient long out, in;
        transient double total, discountPercent;
        transient String locationID, agreementID, cancellationReason;
    }
    static class Agreement {
        String agreementID, agreementNumber, reservationID, checkoutDate, checkinDate;
        transient long out, in; // in == 0 while the rental is open
        transient double total;
        transient String summary;
    }
    static class Damage { String id, reservationID; List<byte[]> photos; }
    static class Seed {
        String currencyCode;
        List<Location> locations; List<VehicleType> types; List<Model> models; List<Vehicle> vehicles;
        List<Customer> customers; List<Promo> promoCodes; List<PayMethod> payMethods;
        List<Reservation> reservations = new ArrayList<>(); List<Agreement> agreements = new ArrayList<>();
    }

    /** Ends an operation with a non-zero StatusCode and the Description the app shows. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        Fail(String code, String message) { super(message, null, false, false); this.code = code; }
    }
    static Fail bad(String m) { return new Fail("1", m); }
    static Fail unknown(String m) { return new Fail("2", m); }
    static Fail refused(String m) { return new Fail("3", m); }

    private final Seed db;
    private final Map<String, BiFunction<JsonObject, JsonObject, String>> ops = new HashMap<>();
    private final List<Damage> damages = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextReservation, nextAgreement, nextCard, nextDamage = 9001;
    private HttpServer server;
    private ExecutorService pool;

    private SelfServiceServer(Seed seed) {
        db = seed;
        for (Reservation r : db.reservations) {
            r.out = date(r.checkoutDate, "CheckoutDate");
            r.in = date(r.checkinDate, "CheckinDate");
            r.locationID = vehicle(r.vehicleID).locationID;
            r.discountPercent = r.promoCodeID == null ? 0 : promo(r.promoCodeID.toString()).discountPercent;
            r.total = price(vehicle(r.vehicleID), r.out, r.in, r.discountPercent);
        }
        for (Agreement a : db.agreements) {
            Reservation r = reservation(a.reservationID);
            r.agreementID = a.agreementID;
            a.out = date(a.checkoutDate, "CheckoutDate");
            if (a.checkinDate != null) charge(a, r, date(a.checkinDate, "CheckinDate"));
        }
        nextReservation = nextId(db.reservations, x -> x.reservationID, 5001);
        nextAgreement = nextId(db.agreements, x -> x.agreementID, 7001);
        List<Card> cards = new ArrayList<>();
        for (Customer c : db.customers) cards.addAll(c.creditCards);
        nextCard = nextId(cards, x -> x.customerCreditCardID, 301);
        ops.put("Login", this::login);
        ops.put("GetLocationDetails", (q, r) -> { r.add("LocationInfo", locationInfo(location(need(q, "LocationID")), null)); return "Location found"; });
        ops.put("CustomerForgetPassword", this::forgetPassword);
        ops.put("ChangeCustomerPassword", this::changePassword);
        ops.put("GetCustomer", this::getCustomer);
        ops.put("UpdateCustomer", this::updateCustomer);
        ops.put("GetPayMethods", this::getPayMethods);
        ops.put("AddCCNumber", this::addCard);
        ops.put("GetLocationParkings", this::getLocationParkings);
        ops.put("GetCriteriaDetails", this::getCriteriaDetails);
        ops.put("GetLocationsByAvailableVehicles", this::getLocationsByAvailableVehicles);
        ops.put("CheckPromoCode", this::checkPromoCode);
        ops.put("AddReservation", this::addReservation);
        ops.put("UpdateReservation", this::updateReservation);
        ops.put("CancelReservation", this::cancelReservation);
        ops.put("GetReservations", this::getReservations);
        ops.put("GetActiveReservations", this::getActiveReservations);
        ops.put("StartRental", this::startRental);
        ops.put("LockVehicle", (q, r) -> lock(q, r, "Locked"));
        ops.put("UnLockVehicle", (q, r) -> lock(q, r, "Unlocked"));
        ops.put("EndRental", this::endRental);
        ops.put("GetAgreements", this::getAgreements);
        ops.put("SaveReportedDamages", this::saveDamages);
    }

    private static <T> int nextId(List<T> list, Function<T, String> id, int first) {
        int max = first - 1;
        for (T t : list) max = Math.max(max, Integer.parseInt(id.apply(t)));
        return max + 1;
    }

    // ---- lifecycle ----
    public static SelfServiceServer start() throws IOException {
        Seed seed;
        try (InputStream in = SelfServiceServer.class.getResourceAsStream("/selfservice/seed.json")) {
            if (in == null) throw new IOException("class path resource /selfservice/seed.json is missing");
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        SelfServiceServer s = new SelfServiceServer(seed);
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        s.pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "self-service-stand-in"); t.setDaemon(true); return t; });
        s.server.setExecutor(s.pool);
        s.server.createContext("/", s::exchange);
        s.server.start();
        return s;
    }

    public String baseUrl() { return "http://" + hostPort() + SERVICE_PATH; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        SelfServiceServer s = start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    private String hostPort() { return "127.0.0.1:" + server.getAddress().getPort(); }

    // ---- HTTP ----
    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) { image(ex, path.substring(8)); return; }
            BiFunction<JsonObject, JsonObject, String> op = path.startsWith(SERVICE_PATH) ? ops.get(path.substring(SERVICE_PATH.length())) : null;
            if (op == null) { send(ex, 404, "text/plain", "Unknown operation"); return; }
            if (!"POST".equals(ex.getRequestMethod())) { send(ex, 405, "text/plain", "POST only"); return; }
            byte[] body = read(ex.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8).trim();
            JsonElement q = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            if (!q.isJsonObject()) { send(ex, 400, "text/plain", "Body must be a JSON object"); return; }
            JsonObject answer = new JsonObject();
            String code = "0", description;
            synchronized (this) {
                try {
                    description = op.apply(q.getAsJsonObject(), answer);
                } catch (Fail f) {
                    answer = new JsonObject();
                    code = f.code;
                    description = f.getMessage();
                }
            }
            if (path.endsWith("/ChangeCustomerPassword") || path.endsWith("/CustomerForgetPassword")) put(answer, "StatusCode", code, "Description", description);
            else answer.add("StatusInfo", obj("StatusCode", code, "Description", description));
            send(ex, 200, "application/json; charset=utf-8", answer.toString());
        } catch (JsonParseException e) {
            send(ex, 400, "text/plain", "Malformed JSON: " + e.getMessage());
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void image(HttpExchange ex, String name) throws IOException {
        InputStream in = name.matches("[a-z0-9-]+\\.png") ? SelfServiceServer.class.getResourceAsStream("/selfservice/" + name) : null;
        if (in == null) { send(ex, 404, "text/plain", "No such image"); return; }
        try (InputStream i = in) { send(ex, 200, "image/png", read(i)); }
    }

    private static void send(HttpExchange ex, int status, String type, Object content) throws IOException {
        byte[] bytes = content instanceof byte[] ? (byte[]) content : content.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(bytes); }
    }

    // ---- customers ----
    private String login(JsonObject q, JsonObject r) {
        String email = need(q, "Email"), password = need(q, "Password");
        Customer c = byEmail(email);
        if (c == null || !c.password.equals(password)) throw unknown("Invalid e-mail or password");
        put(r, "CustomerID", c.customerID, "CardNumber", c.cardNumber, "FirstName", c.firstName, "LastName", c.lastName, "LocationID", c.locationID);
        return "Welcome " + c.firstName;
    }

    private String forgetPassword(JsonObject q, JsonObject r) {
        String email = need(q, "Email");
        Customer c = byEmail(email);
        if (c == null) throw unknown("No account uses the e-mail " + email);
        StringBuilder pw = new StringBuilder();
        for (int i = 0; i < 10; i++) pw.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
        c.password = pw.toString();
        System.out.println("[self-service stand-in] mail to " + c.email + "\nSubject: Your new password\n\nDear " + c.firstName
                + ",\nyour new password is " + c.password + "\nPlease change it after signing in.\n");
        return "A new password has been sent to " + c.email;
    }

    private String changePassword(JsonObject q, JsonObject r) {
        Customer c = customer(need(q, "CustomerID"));
        String old = need(q, "OldPassword"), neu = need(q, "NewPassword");
        if (!c.password.equals(old)) throw unknown("The old password is not correct");
        if (neu.length() < 6) throw bad("The new password must have at least 6 characters");
        if (neu.equals(old)) throw bad("The new password must differ from the old one");
        c.password = neu;
        return "Password changed";
    }

    private String getCustomer(JsonObject q, JsonObject r) {
        Customer c = customer(need(q, "CustomerID"));
        JsonArray cards = new JsonArray();
        for (Card k : c.creditCards) {
            JsonObject o = obj("CustomerCreditCardID", k.customerCreditCardID, "CCType", payMethod(k.payMethodID).cardType,
                    "CardHolder", k.cardHolder, "CreditCardnumber", k.creditCardnumber, "CCExpiryMonth", k.cCExpiryMonth,
                    "CCExpiryYear", k.cCExpiryYear, "DateEntered", k.dateEntered, "Rank", String.valueOf(cards.size() + 1));
            o.addProperty("CustomerID", Integer.parseInt(c.customerID));
            o.addProperty("PayMethodId", Integer.parseInt(k.payMethodID));
            o.addProperty("IsActive", k.isActive);
            o.addProperty("IsPrimary", k.isPrimary);
            o.addProperty("IsCarShareCC", true);
            cards.add(o);
        }
        JsonObject info = obj("CustomerID", c.customerID, "FirstName", c.firstName, "LastName", c.lastName, "Email", c.email,
                "Phone", c.phone, "LicenseNumber", c.licenseNumber, "LicenseExpiry", c.licenseExpiry, "LocationID", c.locationID);
        info.add("CustomerCreditCards", cards);
        r.add("CustomerInfo", info);
        return "Customer found";
    }

    private String updateCustomer(JsonObject q, JsonObject r) {
        Customer c = customer(need(q, "CustomerID"));
        String email = str(q, "Email"), mobile = str(q, "Mobile"), license = str(q, "LicenseNumber"), expiry = str(q, "LicenseExpiry");
        if (email == null && mobile == null && license == null && expiry == null) throw bad("Nothing to update");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad("Invalid e-mail address " + email);
        if (email != null && byEmail(email) != null && byEmail(email) != c) throw refused("The e-mail " + email + " is used by another account");
        if (mobile != null && !mobile.matches("\\+?[0-9 ()-]{6,20}")) throw bad("Invalid mobile number " + mobile);
        if (license != null && license.length() > 30) throw bad("The license number is too long");
        if (expiry != null && parse(expiry) == null) throw bad("Invalid license expiry date " + expiry);
        if (email != null) c.email = email;
        if (mobile != null) c.phone = mobile;
        if (license != null) c.licenseNumber = license;
        if (expiry != null) c.licenseExpiry = expiry;
        r.addProperty("CustomerID", c.customerID);
        return "Profile updated";
    }

    private String getPayMethods(JsonObject q, JsonObject r) {
        JsonArray list = new JsonArray();
        for (PayMethod m : db.payMethods) list.add(obj("PayMethodID", m.payMethodID, "Description", m.description));
        r.add("PayMethodsInfo", list);
        return list.size() + " pay methods";
    }

    private String addCard(JsonObject q, JsonObject r) {
        Customer c = customer(need(q, "CustomerID"));
        String method = need(q, "PayMethod"), holder = need(q, "CardHolder"), number = need(q, "CCNumber").replaceAll("[ -]", "");
        PayMethod m = null;
        for (PayMethod p : db.payMethods) if (p.description.equalsIgnoreCase(method) || p.payMethodID.equals(method)) m = p;
        if (m == null) throw unknown("Unknown pay method " + method);
        if (!number.matches("[0-9]{12,19}")) throw bad("The card number must have 12 to 19 digits");
        int month = integer(need(q, "CCExpiryMonth")), year = integer(need(q, "CCExpiryYear"));
        year += year < 100 ? 2000 : 0;
        Calendar now = Calendar.getInstance();
        if (month < 1 || month > 12) throw bad("Invalid expiry month " + month);
        if (year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) throw bad("The card has expired");
        Card k = new Card();
        k.customerCreditCardID = String.valueOf(nextCard++);
        k.payMethodID = m.payMethodID;
        k.cardHolder = holder;
        k.creditCardnumber = "**** **** **** " + number.substring(number.length() - 4);
        k.cCExpiryMonth = String.format(Locale.US, "%02d", month);
        k.cCExpiryYear = String.format(Locale.US, "%02d", year % 100);
        k.dateEntered = format(System.currentTimeMillis(), false);
        k.isActive = true;
        k.isPrimary = Boolean.parseBoolean(str(q, "IsPrimary")) || c.creditCards.stream().noneMatch(x -> x.isActive && x.isPrimary);
        if (k.isPrimary) for (Card x : c.creditCards) x.isPrimary = false;
        c.creditCards.add(k);
        r.addProperty("CustomerCreditCardID", k.customerCreditCardID);
        return m.description + " card " + k.creditCardnumber + " added";
    }

    // ---- search ----
    private String getLocationParkings(JsonObject q, JsonObject r) {
        long[] range = range(q, "CheckOutDate", "CheckInDate");
        Location from = optionalLocation(q);
        JsonArray list = new JsonArray();
        for (Location l : byDistance(freeByLocation(range, db.vehicles).keySet(), from, null, null)) list.add(obj("ID", l.id, "Name", l.name));
        r.add("LocationsInfo", list);
        return list.size() + " locations";
    }

    private String getCriteriaDetails(JsonObject q, JsonObject r) {
        long[] range = range(q, "CheckOutDate", "CheckInDate");
        Location at = optionalLocation(q);
        Set<String> found = new HashSet<>();
        for (Vehicle v : db.vehicles)
            if ((at == null || at.id.equals(v.locationID)) && free(v, range[0], range[1], null))
                found.addAll(Arrays.asList(v.vehicleType, v.makeName + "\n" + v.modelName));
        if (found.isEmpty()) throw unknown("No vehicles are free for the selected dates" + (at == null ? "" : " at " + at.name));
        JsonArray types = new JsonArray(), models = new JsonArray();
        for (VehicleType t : db.types) if (found.contains(t.typeName)) types.add(obj("TypeName", t.typeName, "TypeImage", "http://" + image(t.image)));
        for (Model m : db.models)
            if (found.contains(m.makeName + "\n" + m.modelName))
                models.add(obj("MakeName", m.makeName, "ModelName", m.modelName, "ModelImage", "http://" + image(m.image)));
        r.add("TypesInfo", types);
        r.add("ModelsInfo", models);
        return types.size() + " types, " + models.size() + " models";
    }

    private String getLocationsByAvailableVehicles(JsonObject q, JsonObject r) {
        long[] range = range(q, "CheckOutDate", "CheckInDate");
        Location from = optionalLocation(q);
        Double lat = number(q, "CurrentLatitude"), lon = number(q, "CurrentLongitude");
        if (lat != null && lat == 0 && lon != null && lon == 0) lat = lon = null; // the app sends "0", "0"
        String make = str(q, "MakeName"), model = str(q, "ModelName"), type = str(q, "VehicleType");
        List<Vehicle> match = new ArrayList<>();
        for (Vehicle v : db.vehicles)
            if ((make == null || make.equalsIgnoreCase(v.makeName)) && (model == null || model.equalsIgnoreCase(v.modelName))
                    && (type == null || type.equalsIgnoreCase(v.vehicleType))) match.add(v);
        Map<Location, List<Vehicle>> found = freeByLocation(range, match);
        JsonArray list = new JsonArray();
        for (Location l : byDistance(found.keySet(), from, lat, lon)) {
            JsonArray vehicles = new JsonArray();
            for (Vehicle v : found.get(l)) vehicles.add(vehicleInfo(v, money(price(v, range[0], range[1], 0))));
            JsonObject entry = new JsonObject();
            entry.add("LocationInfo", locationInfo(l, distance(l, from, lat, lon)));
            entry.add("VehicleDetailsInfo", vehicles);
            list.add(entry);
        }
        r.add("LocationsByAvailableVehicles", list);
        return list.size() + " locations with free vehicles";
    }

    // ---- bookings ----
    private String checkPromoCode(JsonObject q, JsonObject r) {
        long[] range = range(q, "CheckOutDate", "CheckInDate");
        Vehicle v = vehicle(need(q, "VehicleID"));
        Location at = optionalLocation(q);
        if (at != null && !at.id.equals(v.locationID)) throw refused("Vehicle " + v.licensePlate + " is not at " + at.name);
        Promo p = validPromo(need(q, "PromoCode"), null, range[0]);
        double full = price(v, range[0], range[1], 0), net = price(v, range[0], range[1], p.discountPercent);
        put(r, "PromoCode", p.promoCode, "TotalAmount", money(net));
        r.addProperty("PromoCodeID", p.promoCodeID);
        r.addProperty("DiscountPercent", p.discountPercent);
        return "Promo code " + p.promoCode + " gives " + pct(p.discountPercent) + "% off: total " + money(net) + " instead of " + money(full);
    }

    private String addReservation(JsonObject q, JsonObject r) {
        Customer c = customer(need(q, "CustomerID"));
        Vehicle v = vehicle(need(q, "VehicleID"));
        long[] range = future(range(q, "DateOut", "DateIn"));
        String at = str(q, "OffsiteLocationID") != null ? str(q, "OffsiteLocationID") : str(q, "LocationID");
        if (at != null && !at.equals(v.locationID)) throw refused("Vehicle " + v.licensePlate + " is not at location " + at);
        String code = str(q, "PromoCode"), codeId = str(q, "PromoCodeID");
        Promo p = code == null && codeId == null ? null : validPromo(code, codeId, range[0]);
        if (!free(v, range[0], range[1], null)) throw refused("This vehicle is no longer free for the selected dates");
        Reservation res = new Reservation();
        res.reservationID = String.valueOf(nextReservation++);
        res.reservationNumber = "R" + res.reservationID;
        res.customerID = c.customerID;
        res.vehicleID = v.vehicleID;
        res.locationID = v.locationID;
        res.out = range[0];
        res.in = range[1];
        res.promoCodeID = p == null ? null : p.promoCodeID;
        res.discountPercent = p == null ? 0 : p.discountPercent;
        res.total = price(v, res.out, res.in, res.discountPercent);
        db.reservations.add(res);
        put(r, "ReservationID", res.reservationID, "ResNumber", res.reservationNumber, "TotalAmount", money(res.total));
        return "Reservation " + res.reservationNumber + " confirmed";
    }

    private String updateReservation(JsonObject q, JsonObject r) {
        Reservation res = pending(reservation(need(q, "ReservationID")));
        long[] range = future(range(q, "CheckOutDate", "CheckInDate"));
        Vehicle v = vehicle(res.vehicleID);
        if (!free(v, range[0], range[1], res)) throw refused("The vehicle is not free for the new dates");
        res.out = range[0];
        res.in = range[1];
        res.total = price(v, res.out, res.in, res.discountPercent);
        return "Reservation " + res.reservationNumber + " moved; new total " + money(res.total);
    }

    private String cancelReservation(JsonObject q, JsonObject r) {
        Reservation res = pending(reservation(need(q, "ReservationID")));
        res.isCancelled = true;
        res.cancellationReason = str(q, "CancellationReason");
        return "Reservation " + res.reservationNumber + " cancelled";
    }

    private String getReservations(JsonObject q, JsonObject r) {
        List<Reservation> mine = mine(customer(need(q, "CustomerID")));
        mine.sort(Comparator.comparingLong((Reservation x) -> x.out).reversed());
        JsonArray list = new JsonArray();
        for (Reservation res : mine)
            list.add(details(res, obj("ReservationID", res.reservationID, "ReservationNumber", res.reservationNumber,
                    "IsCheckedOut", yesNo(res.isCheckedOut), "IsCancelled", yesNo(res.isCancelled),
                    "CheckoutDate", format(res.out, false), "CheckinDate", format(res.in, false), "TotalAmount", money(res.total))));
        r.add("ReservationDetailsInfo", list);
        return list.size() + " reservations";
    }

    // ---- rentals ----
    private String getActiveReservations(JsonObject q, JsonObject r) {
        Reservation next = null; // an open rental first, else the earliest pick-up
        for (Reservation res : mine(customer(need(q, "CustomerID"))))
            if (!res.isCancelled && !res.isEnded && (next == null || (res.isCheckedOut && !next.isCheckedOut)
                    || (res.isCheckedOut == next.isCheckedOut && res.out < next.out))) next = res;
        r.addProperty("AgreementID", next == null || next.agreementID == null ? "0" : next.agreementID);
        if (next == null) return "No active reservation";
        Vehicle v = vehicle(next.vehicleID);
        JsonObject active = new JsonObject();
        active.add("ResInfo", obj("ReservationID", next.reservationID, "ReservationNumber", next.reservationNumber,
                "CheckoutDate", format(next.out, true), "CheckinDate", format(next.in, true),
                "ClientDateTime", format(System.currentTimeMillis(), true), "NetRate", money(v.dailyRate),
                "Taxes", money(0), "Insurances", money(0), "Misccharges", money(0), "TotalAmount", money(next.total)));
        active.add("VehicleDetailsInfo", vehicleInfo(v, money(next.total)));
        JsonArray list = new JsonArray();
        list.add(active);
        r.add("ActiveReservations", list);
        return "Reservation " + next.reservationNumber;
    }

    private String startRental(JsonObject q, JsonObject r) {
        client(q);
        Reservation res = pending(reservation(need(q, "ReservationID")));
        sameVehicle(q, res);
        long now = System.currentTimeMillis();
        if (now < res.out) throw refused("You will be able to start your rental on " + format(res.out, true));
        if (now > res.in) throw refused("Reservation " + res.reservationNumber + " has expired");
        Agreement a = new Agreement();
        a.agreementID = String.valueOf(nextAgreement++);
        a.agreementNumber = "A" + a.agreementID;
        a.reservationID = res.reservationID;
        a.out = now;
        db.agreements.add(a);
        res.isCheckedOut = true;
        res.agreementID = a.agreementID;
        vehicle(res.vehicleID).lockState = "Unlocked";
        r.addProperty("AgreementID", a.agreementID);
        return "Rental " + a.agreementNumber + " started";
    }

    private String lock(JsonObject q, JsonObject r, String state) {
        client(q);
        Agreement a = openAgreement(q);
        Vehicle v = vehicle(sameVehicle(q, reservation(a.reservationID)).vehicleID);
        v.lockState = state;
        put(r, "AgreementID", a.agreementID, "CurrentStatus", state);
        return "Vehicle " + v.licensePlate + " " + state.toLowerCase(Locale.US);
    }

    private String endRental(JsonObject q, JsonObject r) {
        client(q);
        Agreement a = openAgreement(q);
        Reservation res = reservation(a.reservationID);
        long now = System.currentTimeMillis(), in = str(q, "CheckInDate") == null ? now : date(str(q, "CheckInDate"), "CheckInDate");
        if (in < a.out || in > now + MINUTE) throw bad("The return time must be between the start of the rental and now");
        charge(a, res, in);
        res.isEnded = true;
        vehicle(res.vehicleID).lockState = "Locked";
        put(r, "AgreementID", a.agreementID, "ChargesSummaryTable", a.summary, "TotalAmount", money(a.total));
        return "Rental " + a.agreementNumber + " ended; total " + db.currencyCode + " " + money(a.total);
    }

    private String getAgreements(JsonObject q, JsonObject r) {
        Customer c = customer(need(q, "CustomerID"));
        List<Agreement> trips = new ArrayList<>();
        for (Agreement a : db.agreements) if (reservation(a.reservationID).customerID.equals(c.customerID)) trips.add(a);
        trips.sort(Comparator.comparingLong((Agreement a) -> a.out).reversed());
        JsonArray list = new JsonArray();
        for (Agreement a : trips) {
            Reservation res = reservation(a.reservationID);
            if (a.in == 0) charge(a, res, 0); // open: the charges so far
            list.add(details(res, obj("AgreementID", a.agreementID, "AgreementNumber", a.agreementNumber, "ReservationID", res.reservationID,
                    "ReservationNumber", res.reservationNumber, "Status", a.in == 0 ? "Open" : "Closed", "CheckoutDate", format(a.out, false),
                    "CheckinDate", format(a.in == 0 ? res.in : a.in, false), "TotalAmount", money(a.total), "ChargesSummary", a.summary)));
        }
        r.add("AgreementDetailsInfo", list);
        return list.size() + " trips";
    }

    private String saveDamages(JsonObject q, JsonObject r) {
        Reservation res = sameVehicle(q, reservation(need(q, "ReservationID")));
        String customerId = str(q, "CustomerID"), agreementId = str(q, "AgreementID");
        if (customerId != null && !customerId.equals(res.customerID)) throw refused("Reservation " + res.reservationNumber + " is not yours");
        if (agreementId != null && !agreementId.equals("0") && !agreementId.equals(res.agreementID)) throw bad("Agreement " + agreementId + " is not for this reservation");
        if (res.isCancelled) throw refused("Reservation " + res.reservationNumber + " is cancelled");
        JsonArray images = q.has("Images") && q.get("Images").isJsonArray() ? q.getAsJsonArray("Images") : new JsonArray();
        if (images.size() == 0) throw bad("Please provide at least one image");
        List<byte[]> photos = new ArrayList<>();
        for (JsonElement e : images) {
            byte[] bytes;
            try { bytes = Base64.getMimeDecoder().decode(e.getAsString()); } catch (RuntimeException x) { bytes = new byte[0]; }
            if (bytes.length == 0) throw bad("Image " + (photos.size() + 1) + " is not a Base64-encoded picture");
            photos.add(bytes);
        }
        Damage d = new Damage();
        d.id = String.valueOf(nextDamage++);
        d.reservationID = res.reservationID;
        d.photos = photos;
        damages.add(d);
        r.addProperty("ReportedDamageID", d.id);
        return "Damage report " + d.id + " saved with " + photos.size() + " photo(s)";
    }

    /** Fills the agreement's charges for a return at {@code in} (0: now, and the rental stays open). */
    private void charge(Agreement a, Reservation res, long in) {
        Vehicle v = vehicle(res.vehicleID);
        long until = in == 0 ? System.currentTimeMillis() : in, booked = days(res.out, res.in);
        StringBuilder t = new StringBuilder("<table style=\"width:100%\">");
        double total = row(t, "Rental: " + booked + " day(s) &times; " + money(v.dailyRate), booked * v.dailyRate);
        if (res.promoCodeID != null)
            total += row(t, "Promo code " + promo(res.promoCodeID.toString()).promoCode + " (" + pct(res.discountPercent) + "% off)",
                    -round(booked * v.dailyRate * res.discountPercent / 100));
        if (until > res.in + GRACE) {
            long late = days(res.in, until);
            total += row(t, "Late return: " + late + " day(s) &times; " + money(v.dailyRate), late * v.dailyRate);
        }
        long reports = damages.stream().filter(d -> d.reservationID.equals(res.reservationID)).count();
        long photos = damages.stream().filter(d -> d.reservationID.equals(res.reservationID)).mapToLong(d -> d.photos.size()).sum();
        if (reports > 0) row(t, "Reported damages: " + reports + " report(s) with " + photos + " photo(s), assessed separately", 0);
        t.append("<tr><td><b>Total (").append(db.currencyCode).append(")</b></td><td align=\"right\"><b>").append(money(total)).append("</b></td></tr></table>");
        if (in == 0) t.append("<p>Rental in progress: charges so far.</p>");
        a.in = in;
        a.total = round(total);
        a.summary = t.toString();
    }

    private static double row(StringBuilder t, String label, double amount) {
        t.append("<tr><td>").append(label).append("</td><td align=\"right\">").append(money(amount)).append("</td></tr>");
        return amount;
    }

    // ---- lookups and checks ----
    private static <T> T find(List<T> list, Function<T, String> id, String value, String what) {
        for (T t : list) if (id.apply(t).equals(value)) return t;
        throw unknown("Unknown " + what + " " + value);
    }
    private Customer customer(String id) { return find(db.customers, c -> c.customerID, id, "customer"); }
    private Location location(String id) { return find(db.locations, l -> l.id, id, "location"); }
    private Vehicle vehicle(String id) { return find(db.vehicles, v -> v.vehicleID, id, "vehicle"); }
    private Reservation reservation(String id) { return find(db.reservations, x -> x.reservationID, id, "reservation"); }
    private Promo promo(String id) { return find(db.promoCodes, p -> String.valueOf(p.promoCodeID), id, "promo code"); }
    private PayMethod payMethod(String id) { return find(db.payMethods, m -> m.payMethodID, id, "pay method"); }

    private Customer byEmail(String email) {
        for (Customer c : db.customers) if (c.email.equalsIgnoreCase(email.trim())) return c;
        return null;
    }

    private Location optionalLocation(JsonObject q) {
        String id = str(q, "LocationID");
        return id == null || id.equals("0") ? null : location(id);
    }

    private List<Reservation> mine(Customer c) {
        List<Reservation> list = new ArrayList<>();
        for (Reservation r : db.reservations) if (r.customerID.equals(c.customerID)) list.add(r);
        return list;
    }

    /** The reservation, if it is neither cancelled nor checked out. */
    private static Reservation pending(Reservation res) {
        if (res.isCancelled) throw refused("Reservation " + res.reservationNumber + " is already cancelled");
        if (res.isCheckedOut) throw refused("Reservation " + res.reservationNumber + " is already checked out");
        return res;
    }

    private static Reservation sameVehicle(JsonObject q, Reservation res) {
        String id = str(q, "VehicleID");
        if (id != null && !id.equals(res.vehicleID)) throw bad("Vehicle " + id + " is not the one of reservation " + res.reservationNumber);
        return res;
    }

    private Agreement openAgreement(JsonObject q) {
        String id = need(q, "AgreementID"), resId = str(q, "ReservationID");
        if (id.equals("0")) throw refused("The rental has not started yet");
        Agreement a = find(db.agreements, x -> x.agreementID, id, "rental agreement");
        if (a.in != 0) throw refused("Rental " + a.agreementNumber + " has already ended");
        if (resId != null && !resId.equals(a.reservationID)) throw bad("Rental " + a.agreementNumber + " is not for reservation " + resId);
        return a;
    }

    private static void client(JsonObject q) {
        String id = str(q, "ClientID");
        if (id != null && !id.equals(CLIENT_ID)) throw bad("Unknown client " + id);
    }

    /** A promo code (by code and/or ID) that is valid on the pick-up date. */
    private Promo validPromo(String code, String id, long out) {
        Promo p = null;
        for (Promo x : db.promoCodes)
            if ((code == null || x.promoCode.equalsIgnoreCase(code)) && (id == null || String.valueOf(x.promoCodeID).equals(id))) p = x;
        if (p == null) throw unknown("Invalid promo code " + (code != null ? code : id));
        long from = date(p.validFrom, "ValidFrom"), to = date(p.validTo, "ValidTo") + DAY;
        if (System.currentTimeMillis() >= to) throw refused("Promo code " + p.promoCode + " has expired");
        if (out < from || out >= to) throw refused("Promo code " + p.promoCode + " is valid from " + p.validFrom + " to " + p.validTo);
        return p;
    }

    /** Whether no live reservation of v (other than except) overlaps [out, in]. */
    private boolean free(Vehicle v, long out, long in, Reservation except) {
        long end = Math.max(in, out + MINUTE), now = System.currentTimeMillis();
        for (Reservation r : db.reservations) {
            if (r == except || r.isCancelled || r.isEnded || !r.vehicleID.equals(v.vehicleID)) continue;
            if (r.out < end && out < (r.isCheckedOut ? Math.max(r.in, now) : r.in)) return false; // a late rental keeps the car
        }
        return true;
    }

    private Map<Location, List<Vehicle>> freeByLocation(long[] range, List<Vehicle> among) {
        Map<Location, List<Vehicle>> map = new LinkedHashMap<>();
        for (Vehicle v : among)
            if (free(v, range[0], range[1], null)) map.computeIfAbsent(location(v.locationID), k -> new ArrayList<>()).add(v);
        return map;
    }

    private static List<Location> byDistance(Set<Location> set, Location from, Double lat, Double lon) {
        List<Location> list = new ArrayList<>(set);
        list.sort(Comparator.comparingDouble(l -> { Double d = distance(l, from, lat, lon); return d == null ? 0 : d; }));
        return list;
    }

    /** Km from the reference location, else from the given coordinates; null when there is neither. */
    private static Double distance(Location l, Location from, Double lat, Double lon) {
        if (from != null) { lat = from.latitude; lon = from.longitude; }
        if (lat == null || lon == null) return null;
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(l.latitude), s1 = Math.sin((p2 - p1) / 2), s2 = Math.sin(Math.toRadians(l.longitude - lon) / 2);
        return 12742.0 * Math.asin(Math.min(1, Math.sqrt(s1 * s1 + Math.cos(p1) * Math.cos(p2) * s2 * s2)));
    }

    // ---- answers ----
    private JsonObject locationInfo(Location l, Double km) {
        JsonObject o = obj("ID", l.id, "Name", l.name, "Address", l.address, "City", l.city, "Country", l.country,
                "Phone", l.phone, "Email", l.email, "Latitude", String.valueOf(l.latitude), "Longitude", String.valueOf(l.longitude));
        return km == null ? o : put(o, "Distance", String.format(Locale.US, "%.1f", km));
    }

    private JsonObject vehicleInfo(Vehicle v, String total) {
        return place(vehicleFields(v, obj("TotalAmount", total)), location(v.locationID), "CurrentLocationName");
    }

    /** A reservation's or trip's vehicle, pick-up location and currency. */
    private JsonObject details(Reservation res, JsonObject o) {
        return place(vehicleFields(vehicle(res.vehicleID), put(o, "CurrencyCode", db.currencyCode)), location(res.locationID), "LocationName");
    }

    private static JsonObject place(JsonObject o, Location l, String nameKey) {
        return put(o, "LocationID", l.id, nameKey, l.name, "CurrentLocationAddress", l.address,
                "CurrentLocationLatitude", String.valueOf(l.latitude), "CurrentLocationLongitude", String.valueOf(l.longitude));
    }

    /** Image is host:port/path: the app prepends "http://" to it. */
    private JsonObject vehicleFields(Vehicle v, JsonObject o) {
        String image = null;
        for (Model m : db.models) if (m.makeName.equals(v.makeName) && m.modelName.equals(v.modelName)) image = image(m.image);
        return put(o, "VehicleID", v.vehicleID, "MakeName", v.makeName, "ModelName", v.modelName, "YearMade", v.yearMade, "VehicleType", v.vehicleType,
                "VehicleDescription", v.vehicleDescription, "LicensePlate", v.licensePlate, "Image", image);
    }

    private String image(String file) { return hostPort() + "/images/" + file; }

    private static JsonObject obj(String... keyValues) { return put(new JsonObject(), keyValues); }

    private static JsonObject put(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    // ---- values ----
    /** A request value as trimmed text (numbers too); null when missing, null or empty. */
    static String str(JsonObject q, String key) {
        JsonElement e = q.get(key);
        String s = e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    static String need(JsonObject q, String key) {
        String s = str(q, key);
        if (s == null) throw bad(key + " is required");
        return s;
    }

    static Double number(JsonObject q, String key) {
        String s = str(q, key);
        try { return s == null ? null : Double.valueOf(s); } catch (NumberFormatException e) { throw bad("Invalid " + key + " " + s); }
    }

    static int integer(String s) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { throw bad("Invalid number " + s); }
    }

    static Long parse(String text) {
        for (String p : new String[]{"MM/dd/yyyy hh:mm:ss a", "MM/dd/yyyy hh:mm a", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy HH:mm", "MM/dd/yyyy"}) {
            ParsePosition pos = new ParsePosition(0);
            Date d = new SimpleDateFormat(p, Locale.US).parse(text.trim(), pos);
            if (d != null && pos.getIndex() == text.trim().length()) return d.getTime();
        }
        return null;
    }

    static long date(String text, String key) {
        Long t = text == null ? null : parse(text);
        if (t == null) throw bad(text == null ? key + " is required" : "Invalid date " + text + " (expected MM/dd/yyyy hh:mm AM)");
        return t;
    }

    static long[] range(JsonObject q, String outKey, String inKey) {
        long out = date(str(q, outKey), outKey), in = date(str(q, inKey), inKey);
        if (out > in) throw bad("Start date must be before end date");
        return new long[]{out, in};
    }

    static long[] future(long[] range) {
        if (range[1] < System.currentTimeMillis()) throw bad("The drop-off time has already passed");
        return range;
    }

    static String format(long t, boolean seconds) {
        return new SimpleDateFormat(seconds ? "MM/dd/yyyy hh:mm:ss a" : "MM/dd/yyyy hh:mm a", Locale.US).format(new Date(t));
    }

    /** Started 24-hour periods after 30 minutes' grace, at least one. */
    static long days(long out, long in) { return Math.max(1, (in - out - GRACE + DAY - 1) / DAY); }

    static double price(Vehicle v, long out, long in, double discountPercent) {
        double full = days(out, in) * v.dailyRate;
        return round(full - round(full * discountPercent / 100));
    }

    static double round(double d) { return Math.round(d * 100) / 100.0; }

    static String money(double d) { return String.format(Locale.US, "%.2f", d); }

    static String pct(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d); }

    static String yesNo(boolean b) { return b ? "Yes" : "No"; }
}
