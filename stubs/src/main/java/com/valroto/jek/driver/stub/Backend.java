// Stand-in for the driver app's backend (tests and local runs): in-memory state and the rules of
// every /api endpoint, the customer/admin side (/sim), the FCM outbox and uploaded files.
package com.valroto.jek.driver.stub;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Backend {

    /** An app-level error: answered as HTTP 200 with this status and message code. */
    static final class ApiError extends RuntimeException {
        final int status;
        final Msg msg;
        ApiError(int status, Msg msg) { super(msg.text, null, false, false); this.status = status; this.msg = msg; }
    }

    /** A /sim error (bad test input or a rule of the service); answered with status 0 and this text. */
    static final class SimError extends RuntimeException {
        SimError(String text) { super(text, null, false, false); }
    }

    // ---- seed (stub-seed.json) ----
    static final class Seed {
        int androidVersionCode, requestTimeout, otpValidMinutes;
        double searchRadiusKm, averageSpeedKmh, driverMinWalletBalance;
        List<City> cities; List<Country> countries; List<Currency> currencies;
        List<String> languages, subServices, supportWeights;
        List<Category> serviceCategories; List<VehicleType> vehicleTypes; List<DocType> documents;
        List<Store> stores; List<Page> supportPages;
    }
    static final class City { int cityId; String cityName; }
    static final class Country { String countryCode, countryName; }
    static final class Currency { String currencyCode, currencySymbol; }
    static final class Page { int id; String pageName, pageTitle, description; }
    static final class Category { int id; String name, icon; double baseFare, costPerKm, costPerMin, minFare, taxPercent, commissionPercent; }
    static final class VehicleType { int id, category; String name, icon; }
    static final class DocType { int id; String name; List<Integer> categories; }
    static final class Product { String name; double price; }
    static final class Store {
        int id, category; String name, contactNumber, banner, nit, address; double lat, taxPercent;
        @SerializedName("long") double lng;
        List<Product> products;
    }

    // ---- state ----
    static final class Driver {
        final int id;
        String name = "", email = "", contact = "", salt = "", passHash, loginType = "email", image = "", description = "";
        String deviceToken = "", token, otp, otpPurpose = "", language = "en", countryCode = "0", currency = "Bs";
        final Set<String> socialIds = new HashSet<>();
        int gender, cityId, verified, currentStatus;
        long otpExpiry;
        double lat, lng, wallet;
        boolean hasPos;
        final Map<String, String> bank = new LinkedHashMap<>();
        final List<Map<String, Object>> txns = new ArrayList<>();
        Service service;
        Driver(int id) { this.id = id; }
    }
    static final class Service {
        int id, category, vehicleTypeId, modelYear, seats, handicap, childSeat, status;
        String manufacture = "", model = "", plate = "", color = "", supportWeight = "", subServices = "";
        final Map<Integer, String> docFiles = new TreeMap<>();
        final Map<Integer, Integer> docStatus = new TreeMap<>();
    }
    static final class User {
        int id; String name, contact, fcmToken, image = "";
        final List<Float> ratings = new ArrayList<>();
    }
    static final class Addr { String address; double lat, lng; }
    static final class Item { String name, addOns; int qty; double amount; }
    static final class Order {
        Store store; final List<Item> items = new ArrayList<>();
        double tax, discount, promoAmount, deliveryCost, totalPay; String promoName = "", instruction = "";
    }
    static final class Request {
        int id, category, paymentType, timeout, discount; boolean scheduled; long created, scheduleAt;
        double tip, estimate; String state = "open", landmark = "", flatNo = "", promoName = "";
        List<Addr> addresses; User user; Map<String, Object> courier; Order order;
        final Set<Integer> notified = new HashSet<>();
    }
    static final class Ride {
        int id, status, wayPoint, minutes, discount, settled; String bookingNo, cancelBy = "", cancelReason = "", driverComment = "";
        Request req; Driver driver; long accepted, startedAt, finishedAt; boolean completedByAdmin; float userRating;
        double km, baseFare, rideFare, costPerKm, costPerMin, timeFare, subTotal, minAdjust, tax, totalPay;
        List<double[]> route = new ArrayList<>();
    }
    static final class StoredFile { final byte[] data; final String type; StoredFile(byte[] d, String t) { data = d; type = t; } }

    static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    static final Pattern CONTACT = Pattern.compile("^\\+[1-9][0-9]{6,14}$");
    static final String DT = "yyyy-MM-dd HH:mm:ss", SHOW = "dd MMM yyyy, hh:mm a";

    final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).disableHtmlEscaping().create();
    final Seed seed;
    private final SecureRandom rnd = new SecureRandom();
    private final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Request> requests = new LinkedHashMap<>();
    private final Map<Integer, Ride> rides = new LinkedHashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> outbox = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, Function<Req, Map<String, Object>>> api = new HashMap<>();
    private int seq;
    /** Base URL of the request being served (from its Host header), for absolute file URLs. */
    final ThreadLocal<String> base = new ThreadLocal<>();
    String defaultBase = "";

    Backend() {
        try (InputStreamReader in = new InputStreamReader(Backend.class.getResourceAsStream("/stub-seed.json"), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(in, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read stub-seed.json", e);
        }
        api.put("login", this::login);
        api.put("register", this::register);
        api.put("social-required-field", this::socialRequiredField);
        api.put("resend-otp-verification", this::resendOtp);
        api.put("contact-verification", this::verifyContact);
        api.put("forgot-password-request", this::forgotPassword);
        api.put("forgot-change-password", this::forgotChangePassword);
        api.put("change-password", this::changePassword);
        api.put("logout", this::logout);
        api.put("resend-verification-link", this::resendVerificationLink);
        api.put("update-country-and-currency", this::updateCountryAndCurrency);
        api.put("city-lists", r -> with(ok(Msg.LISTS), "city_list", seed.cities));
        api.put("country-and-currency-list", r -> with(ok(Msg.LISTS), "country_list", seed.countries,
                "currency_list", seed.currencies, "city_list", seed.cities));
        api.put("edit-profile", this::editProfile);
        api.put("get-service-type-document-list", this::serviceTypeDocList);
        api.put("service-register", this::serviceRegister);
        api.put("manage-document-list", r -> documents(own(auth(r), r), Msg.DOCUMENTS));
        api.put("upload-single-document", this::uploadDocument);
        api.put("get-vehicle-details", r -> vehicle(own(auth(r), r), Msg.VEHICLE));
        api.put("update-vehicle-details", this::updateVehicle);
        api.put("check-service-status", r -> {
            Service s = verified(auth(r)).service;
            return with(ok(Msg.SERVICE_STATUS), "service_status", s == null ? 4 : s.status);
        });
        api.put("get-running-service", this::runningService);
        api.put("update-current-status", this::updateCurrentStatus);
        api.put("update-current-lat-long", this::updateLatLong);
        api.put("accept-request", this::acceptRequest);
        api.put("ride-details", r -> {
            Driver d = auth(r);
            return rideReply(d, ownRide(d, r), Msg.RIDE);
        });
        api.put("update-ride-status", this::updateRideStatus);
        api.put("transport-ride-invoice", this::transportInvoice);
        api.put("delivery-ride-invoice", this::deliveryInvoice);
        api.put("delivery-order-details", this::orderDetails);
        api.put("ride-history", this::rideHistory);
        api.put("ride-feedback", this::rideFeedback);
        api.put("get-wallet-balance", r -> with(ok(Msg.WALLET), "wallet_balance", auth(r).wallet,
                "driver_min_wallet_balance", seed.driverMinWalletBalance));
        api.put("wallet-transaction", this::walletTransactions);
        api.put("get-bank-details", this::bankDetails);
        api.put("update-bank-details", this::updateBankDetails);
        api.put("support-pages", r -> {
            auth(r);
            return with(ok(Msg.SUPPORT), "pages", seed.supportPages);
        });
    }

    boolean hasEndpoint(String name) { return api.containsKey(name); }

    synchronized Map<String, Object> call(String endpoint, Req r) {
        try {
            return api.get(endpoint).apply(r);
        } catch (ApiError e) {
            return reply(e.status, e.msg);
        }
    }

    // ---- replies ----
    static Map<String, Object> reply(int status, Msg m) {
        return with(new LinkedHashMap<String, Object>(), "status", status, "message_code", m.code(), "message", m.text);
    }

    static Map<String, Object> ok(Msg m) { return reply(1, m); }

    static ApiError fail(Msg m) { return new ApiError(0, m); }

    /** Puts key/value pairs into m, in order. */
    @SuppressWarnings("unchecked")
    static <V> Map<String, V> with(Map<String, V> m, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], (V) kv[i + 1]);
        return m;
    }

    private static void need(boolean cond) { if (!cond) throw fail(Msg.STATUS_NOT_ALLOWED); }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    static String fmt(long t, String pattern) { return new SimpleDateFormat(pattern, Locale.US).format(new Date(t)); }

    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        String b = base.get();
        return (b == null ? defaultBase : b) + path;
    }

    private String newToken() {
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String hash(String salt, String pw) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((salt + pw).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : h) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void setPassword(Driver d, String pw) { d.salt = newToken(); d.passHash = hash(d.salt, pw); }

    // ---- lookups ----
    private Driver byEmail(String email) {
        return drivers.values().stream().filter(d -> !email.isEmpty() && d.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private Driver byContact(String c) {
        return drivers.values().stream().filter(d -> !c.isEmpty() && d.contact.equals(c)).findFirst().orElse(null);
    }

    private City city(int id) { return seed.cities.stream().filter(c -> c.cityId == id).findFirst().orElse(null); }

    Category category(int id) { return seed.serviceCategories.stream().filter(c -> c.id == id).findFirst().orElse(null); }

    private VehicleType vehicleType(int id) { return seed.vehicleTypes.stream().filter(v -> v.id == id).findFirst().orElse(null); }

    private List<VehicleType> vehicleTypes(int cat) { return seed.vehicleTypes.stream().filter(v -> v.category == cat).collect(Collectors.toList()); }

    private List<DocType> requiredDocs(int cat) { return seed.documents.stream().filter(d -> d.categories.contains(cat)).collect(Collectors.toList()); }

    private static boolean isDelivery(int cat) { return cat >= 5 && cat <= 10; }

    private String serviceName(Service s) {
        if (s == null) return "";
        VehicleType v = vehicleType(s.vehicleTypeId);
        return category(s.category).name + (v == null ? "" : " - " + v.name);
    }

    // ---- auth and gates ----
    private Driver auth(Req r) {
        Driver d = drivers.get(r.num("driver_id"));
        if (d == null) throw new ApiError(5, Msg.ACCOUNT_NOT_FOUND);
        if (d.token == null) throw new ApiError(3, Msg.SESSION_EXPIRED);
        if (!d.token.equals(r.str("access_token"))) throw new ApiError(4, Msg.LOGGED_IN_ELSEWHERE);
        return d;
    }

    /** The driver, whose contact number must be verified (status 2 sends the app to the code screen). */
    private static Driver verified(Driver d) {
        if (d.verified != 1) throw new ApiError(2, Msg.NOT_VERIFIED);
        return d;
    }

    /** The driver's service, which must be approved (status 6/7/8/3 otherwise, as the app routes them). */
    private Service approved(Driver d) {
        Service s = d.service;
        if (s == null) throw new ApiError(6, Msg.NO_SERVICE);
        switch (s.status) {
            case 1: return s;
            case 2: throw new ApiError(3, Msg.SERVICE_BLOCKED);
            case 3: throw new ApiError(8, Msg.DOCS_REJECTED);
            default: throw new ApiError(7, Msg.SERVICE_PENDING);
        }
    }

    /** The driver's service, which must be the one the request names in driver_service_id. */
    private Service own(Driver d, Req r) {
        if (d.service == null) throw new ApiError(6, Msg.NO_SERVICE);
        if (r.num("driver_service_id") != d.service.id) throw fail(Msg.SERVICE_NOT_FOUND);
        return d.service;
    }

    private Ride ownRide(Driver d, Req r) {
        Ride x = rides.get(r.num("ride_id"));
        if (x == null || x.driver != d) throw fail(Msg.RIDE_NOT_FOUND);
        return x;
    }

    private void checkEmail(String email, Driver self) {
        if (!EMAIL.matcher(email).matches()) throw fail(Msg.INVALID_EMAIL);
        Driver o = byEmail(email);
        if (o != null && o != self) throw fail(Msg.EMAIL_TAKEN);
    }

    private void checkContact(String contact, Driver self) {
        if (!CONTACT.matcher(contact).matches()) throw fail(Msg.INVALID_CONTACT);
        Driver o = byContact(contact);
        if (o != null && o != self) throw fail(Msg.CONTACT_TAKEN);
    }

    private void issueOtp(Driver d, String purpose) {
        d.otp = String.format("%04d", rnd.nextInt(10000));
        d.otpPurpose = purpose;
        d.otpExpiry = System.currentTimeMillis() + seed.otpValidMinutes * 60_000L;
    }

    private void useOtp(Driver d, String otp, String purpose) {
        if (d.otp == null || !d.otpPurpose.equals(purpose) || !d.otp.equals(otp)) throw fail(Msg.WRONG_OTP);
        if (System.currentTimeMillis() > d.otpExpiry) throw fail(Msg.OTP_EXPIRED);
        d.otp = null;
    }

    /** Stores language, country code, currency (when valid) and the FCM token (taken from any other driver). */
    private void settings(Driver d, Req r) {
        if (seed.languages.contains(r.str("select_language"))) d.language = r.str("select_language");
        if (r.has("select_country_code")) d.countryCode = r.str("select_country_code");
        if (knownCurrency(r.str("select_currency"))) d.currency = r.str("select_currency");
        String token = r.str("device_token");
        if (!token.isEmpty()) {
            for (Driver o : drivers.values()) if (token.equals(o.deviceToken)) o.deviceToken = "";
            d.deviceToken = token;
        }
    }

    private boolean knownCurrency(String c) {
        return seed.currencies.stream().anyMatch(x -> x.currencyCode.equals(c) || x.currencySymbol.equals(c));
    }

    private Map<String, Object> account(Driver d, Msg m) {
        Map<String, Object> r = ok(m);
        Service s = d.service;
        VehicleType v = s == null ? null : vehicleType(s.vehicleTypeId);
        City c = city(d.cityId);
        with(r, "driver_id", d.id, "access_token", d.token == null ? "" : d.token, "name", d.name, "email", d.email,
                "contact_number", d.contact, "gender", d.gender, "profile_image", url(d.image),
                "login_type", d.loginType, "driver_verified", d.verified, "service_status", s == null ? 4 : s.status,
                "driver_service_id", s == null ? 0 : s.id, "service_category_id", s == null ? 0 : s.category,
                "driver_current_status", d.currentStatus, "driver_service", serviceName(s),
                "vehicle_type_icon", v == null ? "" : url(v.icon), "vehicle_type_name", v == null ? "" : v.name,
                "select_language", d.language, "select_country_code", d.countryCode, "select_currency", d.currency,
                "select_city", d.cityId, "city_id", d.cityId, "city_name", c == null ? "" : c.cityName);
        return r;
    }

    // ---- account ----
    private Map<String, Object> register(Req r) {
        String name = r.str("name"), email = r.str("email").toLowerCase(), contact = r.str("contact_number");
        String pw = r.params.getOrDefault("password", "");
        if (name.isEmpty()) throw fail(Msg.MISSING_FIELD);
        checkEmail(email, null);
        if (pw.length() < 6) throw fail(Msg.SHORT_PASSWORD);
        checkContact(contact, null);
        if (city(r.num("city_id")) == null) throw fail(Msg.INVALID_CITY);
        int gender = r.num("gender");
        if (gender != 1 && gender != 2) throw fail(Msg.INVALID_GENDER);
        Driver d = new Driver(++seq);
        d.name = name; d.email = email; d.contact = contact; d.gender = gender; d.cityId = r.num("city_id");
        setPassword(d, pw);
        settings(d, r);
        d.token = newToken();
        issueOtp(d, "verify");
        drivers.put(d.id, d);
        return account(d, Msg.REGISTERED);
    }

    private Map<String, Object> login(Req r) {
        String type = r.str("login_type");
        Driver d;
        if (type.equals("email")) {
            d = byEmail(r.str("email"));
            if (d == null || d.passHash == null || !d.passHash.equals(hash(d.salt, r.params.getOrDefault("password", ""))))
                throw fail(Msg.WRONG_LOGIN);
        } else if (type.equals("google") || type.equals("facebook")) {
            if (!r.has("login_id")) throw fail(Msg.MISSING_SOCIAL_ID);
            String key = type + ":" + r.str("login_id"), email = r.str("email").toLowerCase();
            d = drivers.values().stream().filter(x -> x.socialIds.contains(key)).findFirst().orElse(null);
            if (d == null && EMAIL.matcher(email).matches()) d = byEmail(email); // same person, link the account
            if (d == null) {
                d = new Driver(++seq);
                d.name = r.str("name");
                d.email = EMAIL.matcher(email).matches() ? email : "";
                drivers.put(d.id, d);
            }
            d.socialIds.add(key);
        } else throw fail(Msg.INVALID_LOGIN_TYPE);
        d.loginType = type;
        settings(d, r);
        d.token = newToken();
        if (d.verified == 0 && !d.contact.isEmpty() && (d.otp == null || !d.otpPurpose.equals("verify")
                || System.currentTimeMillis() > d.otpExpiry)) issueOtp(d, "verify");
        return account(d, Msg.LOGGED_IN);
    }

    private Map<String, Object> socialRequiredField(Req r) {
        Driver d = auth(r);
        String email = r.str("email").toLowerCase(), contact = r.str("contact_number");
        checkEmail(email, d);
        checkContact(contact, d);
        if (!contact.equals(d.contact)) d.verified = 0;
        d.email = email;
        d.contact = contact;
        if (d.verified == 0) issueOtp(d, "verify");
        return with(ok(d.verified == 1 ? Msg.INFO_SAVED : Msg.OTP_SENT), "email", d.email, "contact_number", d.contact, "driver_verified", d.verified);
    }

    private Map<String, Object> resendOtp(Req r) {
        Driver d = auth(r);
        if (d.verified == 1) return ok(Msg.VERIFIED);
        if (d.contact.isEmpty()) throw fail(Msg.INVALID_CONTACT);
        issueOtp(d, "verify");
        return ok(Msg.OTP_SENT);
    }

    private Map<String, Object> verifyContact(Req r) {
        Driver d = auth(r);
        if (d.verified == 0) useOtp(d, r.str("otp"), "verify");
        d.verified = 1;
        return with(ok(Msg.VERIFIED), "driver_verified", 1);
    }

    private Map<String, Object> forgotPassword(Req r) {
        Driver d = byContact(r.str("contact_number"));
        if (d == null) throw fail(Msg.CONTACT_NOT_FOUND);
        issueOtp(d, "reset");
        return with(ok(Msg.OTP_SENT), "driver_id", d.id);
    }

    private Map<String, Object> forgotChangePassword(Req r) {
        Driver d = drivers.get(r.num("driver_id"));
        if (d == null) throw fail(Msg.ACCOUNT_NOT_FOUND);
        String pw = r.params.getOrDefault("new_password", "");
        if (pw.length() < 6) throw fail(Msg.SHORT_PASSWORD);
        useOtp(d, r.str("otp"), "reset");
        setPassword(d, pw);
        d.verified = 1; // the code reached the contact number
        d.token = newToken();
        return account(d, Msg.PASSWORD_CHANGED);
    }

    private Map<String, Object> changePassword(Req r) {
        Driver d = auth(r);
        if (d.passHash == null || !d.passHash.equals(hash(d.salt, r.params.getOrDefault("old_password", ""))))
            throw fail(Msg.WRONG_OLD_PASSWORD);
        String pw = r.params.getOrDefault("new_password", "");
        if (pw.length() < 6) throw fail(Msg.SHORT_PASSWORD);
        setPassword(d, pw);
        return ok(Msg.PASSWORD_CHANGED);
    }

    private Map<String, Object> logout(Req r) {
        Driver d = auth(r);
        d.token = null;
        d.deviceToken = "";
        if (d.currentStatus == 1) d.currentStatus = 0;
        return ok(Msg.LOGGED_OUT);
    }

    private Map<String, Object> resendVerificationLink(Req r) {
        Driver d = auth(r);
        if (!EMAIL.matcher(d.email).matches()) throw fail(Msg.INVALID_EMAIL);
        outbox.computeIfAbsent("mailto:" + d.email, k -> new ArrayList<>()).add(with(new LinkedHashMap<>(),
                "type", "email_verification", "email", d.email, "driver_id", String.valueOf(d.id)));
        return ok(Msg.LINK_SENT);
    }

    private Map<String, Object> updateCountryAndCurrency(Req r) {
        Driver d = auth(r);
        if (!seed.languages.contains(r.str("select_language"))) throw fail(Msg.INVALID_LANGUAGE);
        if (r.has("select_currency") && !knownCurrency(r.str("select_currency"))) throw fail(Msg.INVALID_CURRENCY);
        d.language = r.str("select_language");
        if (r.has("select_country_code")) d.countryCode = r.str("select_country_code");
        if (r.has("select_currency")) d.currency = r.str("select_currency");
        return ok(Msg.SETTINGS_SAVED);
    }

    private Map<String, Object> editProfile(Req r) {
        Driver d = auth(r);
        String name = r.str("name"), email = r.str("email").toLowerCase(), contact = r.str("contact_number");
        if (name.isEmpty()) throw fail(Msg.MISSING_FIELD);
        checkEmail(email, d);
        checkContact(contact, d);
        int cityId = r.num("city_id"), gender = r.num("gender");
        if (cityId != 0 && city(cityId) == null) throw fail(Msg.INVALID_CITY);
        if (gender < 0 || gender > 2) throw fail(Msg.INVALID_GENDER);
        Req.Upload img = r.file("profile_image");
        d.name = name;
        d.email = email;
        if (!contact.equals(d.contact)) {
            d.contact = contact;
            d.verified = 0;
            issueOtp(d, "verify");
        }
        d.gender = gender;
        if (cityId != 0) d.cityId = cityId;
        if (r.params.containsKey("description")) d.description = r.str("description");
        if (img != null) d.image = store(img);
        City c = city(d.cityId);
        return with(ok(Msg.PROFILE_UPDATED), "first_name", d.name, "email", d.email, "contact_number", d.contact, "gender", d.gender,
                "profile_image", url(d.image), "city_id", d.cityId, "city_name", c == null ? "" : c.cityName);
    }

    // ---- service, vehicle, documents ----
    private Category registrable(int cat) {
        Category c = category(cat);
        if (c == null || vehicleTypes(cat).isEmpty()) throw fail(Msg.INVALID_CATEGORY);
        return c;
    }

    private Map<String, Object> serviceTypeDocList(Req r) {
        auth(r);
        int cat = registrable(r.num("service_category_id")).id;
        return with(ok(Msg.SERVICE_TYPES), "vehicle_type_list", typeList(cat), "required_document_list",
                requiredDocs(cat).stream().map(t -> with(new LinkedHashMap<String, Object>(), "document_id", t.id,
                        "document_name", t.name)).collect(Collectors.toList()));
    }

    private List<Map<String, Object>> typeList(int cat) {
        return vehicleTypes(cat).stream().map(v -> with(new LinkedHashMap<String, Object>(), "vehicle_type_id", v.id,
                "vehicle_type_name", v.name)).collect(Collectors.toList());
    }

    /** Checks the vehicle fields of the request for a category, then applies them to s. */
    private void applyVehicle(Service s, Req r, int cat) {
        VehicleType v = vehicleType(r.num("vehicle_type_id"));
        if (v == null || v.category != cat) throw fail(Msg.INVALID_VEHICLE_TYPE);
        if (!r.has("manufacture_name") || !r.has("model_name") || !r.has("vehicle_plat_no")) throw fail(Msg.MISSING_VEHICLE);
        int year;
        try { year = Integer.parseInt(r.str("model_year")); } catch (NumberFormatException e) { throw fail(Msg.INVALID_MODEL_YEAR); }
        if (year < 1950 || year > Calendar.getInstance().get(Calendar.YEAR) + 1) throw fail(Msg.INVALID_MODEL_YEAR);
        if (cat == 2 && (r.num("no_of_seat") < 1 || r.num("no_of_seat") > 6)) throw fail(Msg.INVALID_SEATS);
        if (cat == 2 && !r.has("vehicle_color")) throw fail(Msg.MISSING_COLOR);
        if (cat == 4 && !seed.supportWeights.contains(r.str("support_weight"))) throw fail(Msg.INVALID_WEIGHT);
        s.vehicleTypeId = v.id;
        s.manufacture = r.str("manufacture_name");
        s.model = r.str("model_name");
        s.modelYear = year;
        s.plate = r.str("vehicle_plat_no");
        s.seats = cat == 2 ? r.num("no_of_seat") : 0;
        s.color = r.str("vehicle_color");
        s.supportWeight = cat == 4 ? r.str("support_weight") : "";
        s.handicap = r.num("handicap_accessibility") == 1 ? 1 : 0;
        s.childSeat = r.num("child_seat_accessibility") == 1 ? 1 : 0;
    }

    private Map<String, Object> serviceRegister(Req r) {
        Driver d = verified(auth(r));
        if (d.service != null && d.service.status == 2) throw new ApiError(3, Msg.SERVICE_BLOCKED);
        if (d.service != null && d.service.status == 1) throw fail(Msg.SERVICE_EXISTS);
        int cat = registrable(r.num("service_category_id")).id;
        Service s = new Service();
        applyVehicle(s, r, cat);
        if (cat == 1) {
            try {
                JsonObject o = JsonParser.parseString(r.str("sub_service_list")).getAsJsonObject();
                int on = 0;
                for (String k : seed.subServices) {
                    int v = o.has(k) ? o.get(k).getAsInt() : 0;
                    if (v != 0 && v != 1) throw fail(Msg.INVALID_SUB_SERVICES);
                    on += v;
                }
                if (on == 0) throw fail(Msg.INVALID_SUB_SERVICES);
                s.subServices = o.toString();
            } catch (IllegalStateException | com.google.gson.JsonParseException | UnsupportedOperationException | NumberFormatException e) {
                throw fail(Msg.INVALID_SUB_SERVICES);
            }
        }
        List<Integer> ids = new ArrayList<>();
        for (String p : r.str("document_id_list").split(",")) {
            try { if (!p.trim().isEmpty()) ids.add((int) Double.parseDouble(p.trim())); } catch (NumberFormatException e) { throw fail(Msg.MISSING_DOCUMENTS); }
        }
        Set<Integer> required = requiredDocs(cat).stream().map(t -> t.id).collect(Collectors.toSet());
        List<Req.Upload> uploads = r.fileList("document_list[]");
        if (ids.size() != required.size() || !new HashSet<>(ids).equals(required) || uploads.size() != ids.size())
            throw fail(Msg.MISSING_DOCUMENTS);
        s.id = d.service != null ? d.service.id : ++seq;
        s.category = cat;
        s.status = 0;
        for (int i = 0; i < ids.size(); i++) {
            s.docFiles.put(ids.get(i), store(uploads.get(i)));
            s.docStatus.put(ids.get(i), 0);
        }
        d.service = s;
        d.currentStatus = 0;
        double lat = r.dbl("current_lat", 0), lng = r.dbl("current_long", 0);
        if (lat != 0 || lng != 0) position(d, lat, lng);
        VehicleType v = vehicleType(s.vehicleTypeId);
        return with(ok(Msg.SERVICE_REGISTERED), "driver_service_id", s.id, "service_category_id", s.category, "service_status", s.status,
                "driver_current_status", d.currentStatus, "driver_service", serviceName(s),
                "vehicle_type_icon", url(v.icon), "vehicle_type_name", v.name);
    }

    private Map<String, Object> documents(Service s, Msg m) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (DocType t : requiredDocs(s.category))
            list.add(with(new LinkedHashMap<>(), "document_id", t.id, "document_name", t.name,
                    "document_file", url(s.docFiles.getOrDefault(t.id, "")), "document_status", s.docStatus.getOrDefault(t.id, 3)));
        return with(ok(m), "document_list", list);
    }

    private Map<String, Object> uploadDocument(Req r) {
        Service s = own(auth(r), r);
        int id = r.num("document_id");
        if (requiredDocs(s.category).stream().noneMatch(t -> t.id == id)) throw fail(Msg.DOC_NOT_REQUIRED);
        Req.Upload f = r.file("document_file");
        if (f == null || f.data.length == 0) throw fail(Msg.MISSING_FILE);
        s.docFiles.put(id, store(f));
        s.docStatus.put(id, 0);
        if (s.status == 3 && !s.docStatus.containsValue(2)) s.status = 0;
        return documents(s, Msg.DOC_UPLOADED);
    }

    private Map<String, Object> vehicle(Service s, Msg m) {
        return with(ok(m), "vehicle_type_id", s.vehicleTypeId, "manufacture_name", s.manufacture, "model_name", s.model,
                "model_year", s.modelYear, "vehicle_plat_no", s.plate, "vehicle_color", s.color, "no_of_seat", s.seats,
                "handicap_accessibility", s.handicap, "child_seat_accessibility", s.childSeat,
                "support_weight", s.supportWeight, "vehicle_type_list", typeList(s.category));
    }

    private Map<String, Object> updateVehicle(Req r) {
        Service s = own(auth(r), r);
        applyVehicle(s, r, s.category);
        VehicleType v = vehicleType(s.vehicleTypeId);
        return with(vehicle(s, Msg.VEHICLE_UPDATED), "vehicle_type_icon", url(v.icon), "vehicle_type_name", v.name);
    }

    // ---- presence ----
    private void position(Driver d, double lat, double lng) { d.lat = lat; d.lng = lng; d.hasPos = true; }

    private Ride running(Driver d) {
        Ride found = null;
        for (Ride x : rides.values())
            if (x.driver == d && (x.status == 1 || x.status >= 3 && x.status <= 8 && x.status != 4)) found = x;
        return found;
    }

    private void refreshBusy(Driver d) {
        if (running(d) != null) d.currentStatus = 2;
        else if (d.currentStatus == 2) d.currentStatus = 1;
    }

    private Map<String, Object> runningService(Req r) {
        Ride x = running(auth(r));
        return with(ok(x == null ? Msg.NO_RUNNING_RIDE : Msg.RUNNING_RIDE), "ride_id", x == null ? 0 : x.id, "ride_status", x == null ? 0 : x.status,
                "ride_service_cat_id", x == null ? 0 : x.req.category);
    }

    private Map<String, Object> updateCurrentStatus(Req r) {
        Driver d = auth(r);
        int st = r.num("update_status", -1);
        if (st != 0 && st != 1) throw fail(Msg.INVALID_STATUS);
        if (st == 1) approved(d);
        if (st == 0 && running(d) != null) throw fail(Msg.BUSY);
        d.currentStatus = st;
        refreshBusy(d);
        return with(ok(st == 1 ? Msg.ONLINE : Msg.OFFLINE), "driver_current_status", d.currentStatus);
    }

    private Map<String, Object> updateLatLong(Req r) {
        Driver d = auth(r);
        double lat = r.dbl("current_lat", 0), lng = r.dbl("current_long", 0);
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw fail(Msg.MISSING_FIELD);
        if (lat != 0 || lng != 0) position(d, lat, lng);
        Map<String, Object> out = with(ok(Msg.LOCATION_SAVED), "driver_current_status", d.currentStatus);
        if (seed.androidVersionCode > 0) out.put("android_version_code", seed.androidVersionCode);
        return out;
    }

    // ---- rides ----
    private static boolean serves(Service s, int cat) {
        if (s.category == cat) return cat != 1 || sub(s, "bike_ride");
        return s.category == 1 && (cat == 4 && sub(s, "courier_service") || isDelivery(cat) && sub(s, "store_delivery"));
    }

    private static boolean sub(Service s, String key) {
        if (s.subServices.isEmpty()) return true;
        JsonObject o = JsonParser.parseString(s.subServices).getAsJsonObject();
        return o.has(key) && o.get(key).getAsInt() == 1;
    }

    private Map<String, Object> acceptRequest(Req r) {
        Driver d = auth(r);
        Service s = approved(d);
        Request q = requests.get(r.num("request_id"));
        if (q == null || !q.notified.contains(d.id) || q.state.equals("cancelled")) throw fail(Msg.REQUEST_GONE);
        if (q.state.equals("taken")) {
            Ride mine = rides.values().stream().filter(x -> x.req == q && x.driver == d).findFirst().orElse(null);
            if (mine == null) throw fail(Msg.REQUEST_TAKEN);
            return rideReply(d, mine, Msg.ACCEPTED);
        }
        if (q.state.equals("expired") || System.currentTimeMillis() > q.created + q.timeout * 1000L + 5000) {
            q.state = "expired";
            throw fail(Msg.REQUEST_EXPIRED);
        }
        if (r.num("service_category_id") != q.category || !serves(s, q.category)) throw fail(Msg.WRONG_SERVICE);
        if (!q.scheduled && running(d) != null) throw fail(Msg.ON_RIDE);
        Ride x = new Ride();
        x.id = ++seq;
        x.bookingNo = "BK" + (100000 + x.id);
        x.req = q;
        x.driver = d;
        x.status = q.scheduled ? 2 : 1;
        x.accepted = System.currentTimeMillis();
        if (q.order != null) x.totalPay = q.order.totalPay;
        rides.put(x.id, x);
        q.state = "taken";
        refreshBusy(d);
        return rideReply(d, x, Msg.ACCEPTED);
    }

    private List<Map<String, Object>> addressList(Request q) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Addr a : q.addresses)
            list.add(with(new LinkedHashMap<>(), "address", a.address, "address_lat", String.valueOf(a.lat),
                    "address_long", String.valueOf(a.lng)));
        return list;
    }

    private Map<String, Object> rideReply(Driver d, Ride x, Msg m) {
        Request q = x.req;
        Map<String, Object> rd = with(new LinkedHashMap<>(), "ride_id", x.id, "booking_no", x.bookingNo, "user_id", q.user.id, "user_name", q.user.name,
                "user_fcm_token", q.user.fcmToken, "user_profile_image", url(q.user.image),
                "contact_number", q.user.contact, "service_category_id", q.category, "payment_type", q.paymentType,
                "total_amount", x.totalPay > 0 ? x.totalPay : q.estimate, "ride_status", x.status,
                "pickup_datetime", fmt(q.scheduled ? q.scheduleAt : x.accepted, DT), "way_point_status", x.wayPoint,
                "landmark", q.landmark, "flat_no", q.flatNo, "store_name", q.order == null ? "" : q.order.store.name,
                "store_contact_number", q.order == null ? "" : q.order.store.contactNumber,
                "store_banner", q.order == null ? "" : url(q.order.store.banner), "address_list", addressList(q));
        Map<String, Object> out = with(ok(m), "driver_current_status", d.currentStatus, "ride_details", rd);
        if (q.courier != null) out.put("courier_details", q.courier);
        return out;
    }

    private static int stops(Ride x) { return Math.max(0, x.req.addresses.size() - 2); }

    private Map<String, Object> updateRideStatus(Req r) {
        Driver d = auth(r);
        Ride x = ownRide(d, r);
        int target = r.num("ride_status", -1), wp = r.num("way_point_status");
        Msg m;
        if (x.status == 10) m = x.cancelBy.equals("user") ? Msg.CANCELLED_BY_USER : Msg.CANCELLED_BY_ADMIN;
        else if (x.completedByAdmin) m = Msg.COMPLETED_BY_ADMIN;
        else if (target == x.status && (target != 5 || wp == x.wayPoint)) m = statusMsg(target, wp); // a resent step
        else {
            long now = System.currentTimeMillis();
            switch (target) {
                case 3:
                    need(x.status == 1 || x.status == 2);
                    if (running(d) != null && running(d) != x) throw fail(Msg.ON_RIDE);
                    break;
                case 4:
                    need(x.status >= 1 && x.status <= 3);
                    if (!r.has("cancel_reason")) throw fail(Msg.MISSING_REASON);
                    x.cancelBy = "driver";
                    x.cancelReason = r.str("cancel_reason");
                    break;
                case 5:
                    if (x.status == 3 && wp == 0) x.startedAt = now;
                    else {
                        need(x.status == 5 && wp == x.wayPoint + 1 && wp <= stops(x));
                        x.wayPoint = wp;
                    }
                    break;
                case 6:
                    need(x.status == 5 && x.wayPoint >= stops(x));
                    x.route = routePoints(r.str("route_lat_long_list"));
                    x.finishedAt = now;
                    invoice(x);
                    break;
                case 7: need(x.status == 6 && x.req.paymentType == 1); break;
                case 8:
                    need(x.status == 7 || x.status == 6 && x.req.paymentType != 1);
                    float rating = (float) Math.min(5, r.dbl("rating", 0));
                    if (rating > 0) {
                        x.userRating = rating;
                        x.req.user.ratings.add(rating);
                    }
                    x.driverComment = r.str("comment");
                    break;
                case 9: need(x.status == 8); settle(x); break;
                default: throw fail(Msg.STATUS_NOT_ALLOWED);
            }
            x.status = target;
            refreshBusy(d);
            m = statusMsg(target, wp);
        }
        return with(ok(m), "ride_id", x.id, "service_category_id", x.req.category, "ride_status", x.status,
                "driver_current_status", d.currentStatus, "ride_completed_status", x.completedByAdmin ? 1 : 0,
                "ride_cancelled_status", x.status == 10 ? 1 : 0);
    }

    private static Msg statusMsg(int status, int wp) {
        switch (status) {
            case 3: return Msg.ARRIVED;
            case 4: return Msg.RIDE_CANCELLED;
            case 5: return wp > 0 ? Msg.STOP_REACHED : Msg.RIDE_STARTED;
            case 6: return Msg.RIDE_FINISHED;
            case 7: return Msg.CASH_COLLECTED;
            case 8: return Msg.RATED;
            case 9: return Msg.RIDE_COMPLETED;
            default: return Msg.OK;
        }
    }

    /** Route points sent at status 6: a JSON array of objects with a latitude and a longitude key (names taken leniently). */
    private static List<double[]> routePoints(String json) {
        List<double[]> pts = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                Double lat = null, lng = null;
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    String k = f.getKey().toLowerCase();
                    if (k.startsWith("lat")) lat = f.getValue().getAsDouble();
                    else if (k.startsWith("lon") || k.startsWith("lng")) lng = f.getValue().getAsDouble();
                }
                if (lat != null && lng != null) pts.add(new double[]{lat, lng});
            }
        } catch (RuntimeException ignored) { /* no usable route: the addresses give the distance */ }
        return pts;
    }

    private static double addressKm(Request q) {
        return Geo.pathKm(q.addresses.stream().map(a -> new double[]{a.lat, a.lng}).collect(Collectors.toList()));
    }

    /** The fare of a finished transport ride; a delivery keeps the price fixed at order time. */
    private void invoice(Ride x) {
        Category c = category(x.req.category);
        double km = Geo.pathKm(x.route);
        if (x.route.size() < 2 || km <= 0) km = addressKm(x.req);
        x.km = round2(km);
        x.minutes = Math.max(1, (int) Math.ceil((x.finishedAt - (x.startedAt > 0 ? x.startedAt : x.accepted)) / 60000.0));
        if (x.req.order != null) return;
        fare(x, c, x.km, x.minutes);
    }

    private static void fare(Ride x, Category c, double km, double minutes) {
        x.baseFare = c.baseFare;
        x.costPerKm = c.costPerKm;
        x.costPerMin = c.costPerMin;
        x.rideFare = round2(km * c.costPerKm);
        x.timeFare = round2(minutes * c.costPerMin);
        x.subTotal = round2(x.baseFare + x.rideFare + x.timeFare);
        x.minAdjust = round2(Math.max(0, c.minFare - x.subTotal));
        x.tax = round2((x.subTotal + x.minAdjust) * c.taxPercent / 100);
        x.discount = (int) Math.min(x.req.discount, Math.floor(x.subTotal + x.minAdjust + x.tax));
        x.totalPay = round2(x.subTotal + x.minAdjust + x.tax - x.discount + x.req.tip);
    }

    /** Pays the driver when the ride is done: a cash ride debits what the driver owes, other payments credit the driver's share. */
    private void settle(Ride x) {
        if (x.settled == 1) return;
        Category c = category(x.req.category);
        double keep = 1 - c.commissionPercent / 100;
        double earn = x.req.order != null ? x.req.order.deliveryCost * keep + x.req.tip : (x.totalPay - x.req.tip) * keep + x.req.tip;
        earn = round2(earn);
        if (x.req.paymentType == 1) txn(x.driver, round2(x.totalPay - earn), false, "Commission for booking " + x.bookingNo);
        else txn(x.driver, earn, true, "Earnings for booking " + x.bookingNo);
        x.settled = 1;
    }

    private void txn(Driver d, double amount, boolean credit, String subject) {
        if (amount <= 0) return;
        d.wallet = round2(d.wallet + (credit ? amount : -amount));
        d.txns.add(0, with(new LinkedHashMap<>(), "id", ++seq, "amount", amount, "date_time", fmt(System.currentTimeMillis(), DT), "subject", subject,
                "remaining_balance", d.wallet, "transaction_type", credit ? 1 : 2));
    }

    private String rideDate(Ride x) { return fmt(x.req.scheduled ? x.req.scheduleAt : x.accepted, SHOW); }

    private Map<String, Object> transportInvoice(Req r) {
        Driver d = auth(r);
        Ride x = ownRide(d, r);
        User u = x.req.user;
        Map<String, Object> out = with(ok(Msg.INVOICE), "ride_id", x.id, "ride_no", x.bookingNo, "ride_date", rideDate(x), "ride_status", x.status,
                "user_id", u.id, "user_name", u.name, "user_profile_image", url(u.image), "user_fcm_token", u.fcmToken,
                "user_rating", (int) Math.round(u.ratings.stream().mapToDouble(f -> f).average().orElse(0)),
                "payment_type", x.req.paymentType, "base_fare", x.baseFare, "ride_fare", x.rideFare,
                "cost_per_km", x.costPerKm, "cost_per_min", x.costPerMin, "time_fare_amount", x.timeFare,
                "sub_total", x.subTotal, "tax", x.tax, "discount", x.discount, "promocode_name", x.req.promoName,
                "min_adjustment_amount", x.minAdjust, "tip", x.status >= 6 && x.status != 10 ? x.req.tip : 0.0,
                "total_pay", x.totalPay, "total_distance", x.km > 0 ? Geo.distanceText(x.km) : "",
                "eta_time", x.minutes > 0 ? Geo.durationText(x.minutes * 60) : "", "cancel_by", x.cancelBy,
                "cancel_reason", x.cancelReason, "driver_pay_settle_status", x.settled);
        if (x.req.courier != null) out.put("courier_details", x.req.courier);
        return with(out, "address_list", addressList(x.req));
    }

    private Map<String, Object> deliveryInvoice(Req r) {
        Driver d = auth(r);
        Ride x = ownRide(d, r);
        return with(ok(Msg.INVOICE), "ride_id", x.id, "ride_no", x.bookingNo, "ride_date", rideDate(x),
                "user_id", x.req.user.id, "user_fcm_token", x.req.user.fcmToken, "payment_type", x.req.paymentType,
                "delivery_cost", x.req.order == null ? 0.0 : x.req.order.deliveryCost, "total_pay", x.totalPay,
                "landmark", x.req.landmark, "flat_no", x.req.flatNo, "driver_pay_settle_status", x.settled,
                "address_list", addressList(x.req));
    }

    private Map<String, Object> orderDetails(Req r) {
        Driver d = auth(r);
        Ride x = ownRide(d, r);
        Order o = x.req.order;
        if (o == null) throw fail(Msg.NO_ORDER);
        return with(ok(Msg.ORDER), "booking_no", x.bookingNo, "store_name", o.store.name, "order_date_time", fmt(x.req.created, DT),
                "nit", o.store.nit, "tax", o.tax, "discount", o.discount, "promocode_name", o.promoName,
                "promocode_amount", o.promoAmount, "delivery_cost", o.deliveryCost, "total_pay", o.totalPay,
                "invoice_instruction", o.instruction, "product_details", o.items.stream()
                        .map(i -> with(new LinkedHashMap<String, Object>(), "product_name", i.name, "num_of_items", i.qty,
                                "total_product_amount", i.amount, "add_ons", i.addOns))
                        .collect(Collectors.toList()));
    }

    private Map<String, Object> rideHistory(Req r) {
        Driver d = auth(r);
        List<Map<String, Object>> list = new ArrayList<>();
        int completed = 0, cancelled = 0;
        double revenue = 0;
        for (Ride x : rides.values()) {
            if (x.driver != d) continue;
            if (x.status == 9) { completed++; revenue += x.totalPay; }
            if (x.status == 4 || x.status == 10) cancelled++;
            long t = x.req.scheduled ? x.req.scheduleAt : x.accepted;
            Category c = category(x.req.category);
            list.add(0, with(new LinkedHashMap<>(), "ride_id", x.id, "ride_date", fmt(t, "dd MMM yyyy"), "ride_time", fmt(t, "hh:mm a"),
                    "ride_date_time", fmt(t, DT), "service_category_id", c.id, "service_category_name", c.name,
                    "service_category_icon", url(c.icon), "ride_amount", x.totalPay > 0 ? x.totalPay : x.req.estimate,
                    "ride_status", x.status, "ride_type", x.req.scheduled ? 1 : 0));
        }
        return with(ok(list.isEmpty() ? Msg.NO_HISTORY : Msg.HISTORY), "total_ride", list.size(),
                "completed_ride", completed, "cancelled_ride", cancelled, "total_revenues", round2(revenue), "ride_history", list);
    }

    private Map<String, Object> rideFeedback(Req r) {
        Driver d = auth(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : feedback) if (f.get("driver_id").equals(d.id)) list.add(0, f);
        List<Map<String, Object>> shown = list.stream().map(f -> {
            Map<String, Object> m = new LinkedHashMap<>(f);
            m.remove("driver_id");
            return m;
        }).collect(Collectors.toList());
        return with(ok(shown.isEmpty() ? Msg.NO_FEEDBACK : Msg.FEEDBACK), "feedback_list", shown);
    }

    private Map<String, Object> walletTransactions(Req r) {
        Driver d = auth(r);
        return with(ok(d.txns.isEmpty() ? Msg.NO_TRANSACTIONS : Msg.TRANSACTIONS), "transactions", d.txns);
    }

    private static final String[] BANK = {"account_number", "holder_name", "bank_name", "bank_location", "payment_email", "bic_swift_code"};

    private Map<String, Object> bankDetails(Req r) {
        Driver d = auth(r);
        Map<String, Object> out = ok(Msg.BANK);
        for (String k : BANK) out.put(k, d.bank.getOrDefault(k, ""));
        return out;
    }

    private Map<String, Object> updateBankDetails(Req r) {
        Driver d = auth(r);
        if (!r.has("account_number") || !r.has("holder_name") || !r.has("bank_name")) throw fail(Msg.MISSING_FIELD);
        if (r.has("payment_email") && !EMAIL.matcher(r.str("payment_email")).matches()) throw fail(Msg.INVALID_PAYMENT_EMAIL);
        for (String k : BANK) d.bank.put(k, r.str(k));
        return ok(Msg.BANK_SAVED);
    }

    // ---- files ----
    String store(Req.Upload f) {
        String name = f.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty()) name = "file";
        String type = f.contentType.startsWith("multipart/") || f.contentType.isEmpty()
                ? java.net.URLConnection.guessContentTypeFromName(name) : f.contentType;
        String path = "/files/" + (++seq) + "/" + name;
        files.put(path, new StoredFile(f.data, type == null ? "application/octet-stream" : type));
        return path;
    }

    synchronized StoredFile file(String path) { return files.get(path); }

    // ---- FCM outbox ----
    synchronized void push(String token, Map<String, String> data) {
        outbox.computeIfAbsent(token, k -> new ArrayList<>()).add(data);
    }

    synchronized List<Map<String, String>> takeOutbox(String token) {
        List<Map<String, String>> l = outbox.remove(token);
        return l == null ? new ArrayList<>() : l;
    }

    // ---- /sim: what customers and administrators do ----
    synchronized Map<String, Object> sim(String action, Map<String, String> p) {
        try {
            switch (action) {
                case "otp": return simOtp(p);
                case "approve-service": return simApproveService(p);
                case "approve-document": return simApproveDocument(p);
                case "request-ride": return simRequestRide(p);
                case "cancel-ride": return simCancel(p);
                case "complete-ride": return simComplete(p);
                case "ride-due": return simRideDue(p);
                case "rate-driver": return simRateDriver(p);
                case "outbox": return with(ok(Msg.OK), "messages", takeOutbox(p.getOrDefault("token", "")));
                case "driver": return simDriver(p);
                case "ride": return simRide(rideOf(p));
                default: throw new SimError("unknown action " + action);
            }
        } catch (SimError e) {
            Map<String, Object> r = reply(0, Msg.ERROR);
            r.put("message", e.getMessage());
            return r;
        }
    }

    private static int num(Map<String, String> p, String k, int def) {
        try { return p.containsKey(k) && !p.get(k).trim().isEmpty() ? (int) Math.round(Double.parseDouble(p.get(k).trim())) : def; }
        catch (NumberFormatException e) { throw new SimError(k + " is not a number"); }
    }

    private static double dbl(Map<String, String> p, String k, double def) {
        try { return p.containsKey(k) && !p.get(k).trim().isEmpty() ? Double.parseDouble(p.get(k).trim()) : def; }
        catch (NumberFormatException e) { throw new SimError(k + " is not a number"); }
    }

    private Driver driverOf(Map<String, String> p) {
        Driver d = p.containsKey("driver_id") ? drivers.get(num(p, "driver_id", 0))
                : p.containsKey("email") ? byEmail(p.get("email")) : byContact(p.getOrDefault("contact_number", ""));
        if (d == null) throw new SimError("no such driver");
        return d;
    }

    private Ride rideOf(Map<String, String> p) {
        Ride x = rides.get(num(p, "ride_id", 0));
        if (x == null) throw new SimError("no such ride");
        return x;
    }

    private Map<String, Object> simOtp(Map<String, String> p) {
        Driver d = driverOf(p);
        if (d.otp == null || System.currentTimeMillis() > d.otpExpiry) throw new SimError("no valid code for driver " + d.id);
        Map<String, Object> r = with(ok(Msg.OK), "driver_id", d.id);
        r.put("otp", d.otp);
        r.put("purpose", d.otpPurpose);
        return r;
    }

    private Map<String, Object> simApproveService(Map<String, String> p) {
        Driver d = driverOf(p);
        Service s = d.service;
        if (s == null) throw new SimError("driver " + d.id + " has no service");
        int st = num(p, "status", 1);
        if (st < 0 || st > 3) throw new SimError("status must be 0..3");
        if (st == 1) {
            for (DocType t : requiredDocs(s.category)) {
                int ds = s.docStatus.getOrDefault(t.id, 3);
                if (ds == 3 || ds == 2) throw new SimError("document " + t.id + " is missing or rejected");
            }
            s.docStatus.replaceAll((k, v) -> 1);
        }
        s.status = st;
        if (st != 1 && running(d) == null) d.currentStatus = 0;
        Map<String, Object> r = with(ok(Msg.OK), "driver_service_id", s.id);
        r.put("service_status", s.status);
        return r;
    }

    private Map<String, Object> simApproveDocument(Map<String, String> p) {
        Driver d = driverOf(p);
        Service s = d.service;
        int id = num(p, "document_id", 0), st = num(p, "status", 1);
        if (s == null || !s.docStatus.containsKey(id)) throw new SimError("driver " + d.id + " has no document " + id);
        if (st != 1 && st != 2) throw new SimError("status must be 1 (approve) or 2 (reject)");
        s.docStatus.put(id, st);
        if (st == 2 && (s.status == 0 || s.status == 1)) s.status = 3;
        if (st == 1 && s.status == 3 && !s.docStatus.containsValue(2)) s.status = 0;
        return with(documents(s, Msg.OK), "service_status", s.status);
    }

    private List<Addr> addrs(String json) {
        List<Addr> list = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Addr a = new Addr();
                a.lat = o.get("address_lat").getAsDouble();
                a.lng = o.get("address_long").getAsDouble();
                a.address = o.has("address") ? o.get("address").getAsString() : a.lat + "," + a.lng;
                list.add(a);
            }
        } catch (RuntimeException e) {
            throw new SimError("address lists are JSON arrays of {address, address_lat, address_long}");
        }
        return list;
    }

    private Addr addr(Map<String, String> p, String prefix) {
        if (!p.containsKey(prefix + "_lat") || !p.containsKey(prefix + "_long")) return null;
        Addr a = new Addr();
        a.lat = dbl(p, prefix + "_lat", 0);
        a.lng = dbl(p, prefix + "_long", 0);
        a.address = p.getOrDefault(prefix + "_address", a.lat + "," + a.lng);
        return a;
    }

    private User userOf(Map<String, String> p) {
        User u = users.get(num(p, "user_id", 0));
        if (u != null) return u;
        u = new User();
        u.id = p.containsKey("user_id") ? num(p, "user_id", 0) : users.size() + 1;
        while (users.containsKey(u.id)) u.id++;
        u.name = p.getOrDefault("user_name", "Customer " + u.id);
        u.contact = p.getOrDefault("user_contact", "+5917" + (1000000 + u.id));
        u.fcmToken = p.getOrDefault("user_fcm_token", "user-token-" + u.id);
        u.image = p.getOrDefault("user_profile_image", "");
        users.put(u.id, u);
        return u;
    }

    private boolean eligible(Driver d, Request q, StringBuilder why) {
        Service s = d.service;
        if (d.token == null || d.deviceToken.isEmpty()) why.append("driver ").append(d.id).append(" is not logged in on a device");
        else if (s == null || s.status != 1) why.append("driver ").append(d.id).append(" has no approved service");
        else if (!serves(s, q.category)) why.append("driver ").append(d.id).append(" does not serve category ").append(q.category);
        else if (q.scheduled ? d.currentStatus == 0 : d.currentStatus != 1)
            why.append("driver ").append(d.id).append(" is not available (driver_current_status ").append(d.currentStatus).append(")");
        return why.length() == 0;
    }

    private Map<String, Object> simRequestRide(Map<String, String> p) {
        int cat = num(p, "service_category_id", 0);
        Category c = category(cat);
        if (c == null) throw new SimError("unknown service_category_id " + cat);
        Request q = new Request();
        q.category = cat;
        q.paymentType = num(p, "payment_type", 1);
        if (q.paymentType < 1 || q.paymentType > 3) throw new SimError("payment_type must be 1 cash, 2 card or 3 wallet");
        q.scheduled = num(p, "ride_type", 0) == 1;
        q.created = System.currentTimeMillis();
        q.scheduleAt = q.created + 3_600_000L;
        if (q.scheduled && p.containsKey("schedule_date_time")) {
            try { q.scheduleAt = new SimpleDateFormat(DT, Locale.US).parse(p.get("schedule_date_time")).getTime(); }
            catch (ParseException e) { throw new SimError("schedule_date_time must be yyyy-MM-dd HH:mm:ss"); }
        }
        q.timeout = num(p, "request_timeout", seed.requestTimeout);
        q.landmark = p.getOrDefault("landmark", "");
        q.flatNo = p.getOrDefault("flat_no", "");
        q.discount = num(p, "discount", 0);
        q.promoName = p.getOrDefault("promocode_name", "");
        q.tip = dbl(p, "tip", 0);
        if (p.containsKey("address_list")) q.addresses = addrs(p.get("address_list"));
        else {
            q.addresses = new ArrayList<>();
            Addr pick = addr(p, "pickup"), dest = addr(p, "dest");
            if (pick != null) q.addresses.add(pick);
            if (p.containsKey("way_points")) q.addresses.addAll(addrs(p.get("way_points")));
            if (dest != null) q.addresses.add(dest);
        }
        if (isDelivery(cat)) order(q, p);
        if (q.addresses.size() < 2) throw new SimError("a request needs a pickup and a destination (address_list or pickup_lat/long and dest_lat/long)");
        if (cat == 4) {
            Map<String, Object> cd = new LinkedHashMap<>();
            for (String k : new String[]{"recipient_name", "recipient_contact_number", "house_name", "description", "delivery_instruction"})
                cd.put(k, p.getOrDefault(k, ""));
            for (String k : new String[]{"goods_weight", "goods_height", "goods_width"}) cd.put(k, num(p, k, 0));
            q.courier = cd;
        }
        if (q.order == null) {
            Ride est = new Ride();
            est.req = q;
            double km = addressKm(q);
            fare(est, c, km, Geo.seconds(km, seed.averageSpeedKmh) / 60.0);
            q.estimate = est.totalPay;
        } else q.estimate = q.order.totalPay;
        q.user = userOf(p);
        List<Driver> targets = new ArrayList<>();
        StringBuilder why = new StringBuilder();
        if (p.containsKey("driver_id")) {
            Driver d = driverOf(p);
            if (!eligible(d, q, why)) throw new SimError(why.toString());
            targets.add(d);
        } else {
            double lat = dbl(p, "lat", q.addresses.get(0).lat), lng = dbl(p, "long", q.addresses.get(0).lng);
            for (Driver d : drivers.values())
                if (eligible(d, q, new StringBuilder()) && d.hasPos && Geo.km(lat, lng, d.lat, d.lng) <= seed.searchRadiusKm) targets.add(d);
            if (targets.isEmpty()) throw new SimError("no available driver within " + seed.searchRadiusKm + " km");
        }
        q.id = ++seq;
        requests.put(q.id, q);
        List<Integer> ids = new ArrayList<>();
        for (Driver d : targets) {
            q.notified.add(d.id);
            ids.add(d.id);
            push(d.deviceToken, requestPush(q, c));
        }
        return with(with(ok(Msg.OK), "request_id", q.id), "user_id", q.user.id, "notified", ids, "total_amount", q.estimate);
    }

    /** A store order: the store of the category (or store_id), items from products=[{product_name,num_of_items,add_ons}]. */
    private void order(Request q, Map<String, String> p) {
        int storeId = num(p, "store_id", 0);
        Store st = seed.stores.stream().filter(s -> storeId != 0 ? s.id == storeId : s.category == q.category).findFirst()
                .orElseThrow(() -> new SimError("no store for category " + q.category));
        Order o = new Order();
        o.store = st;
        if (p.containsKey("products")) {
            try {
                for (JsonElement e : JsonParser.parseString(p.get("products")).getAsJsonArray()) {
                    JsonObject j = e.getAsJsonObject();
                    String name = j.get("product_name").getAsString();
                    Product pr = st.products.stream().filter(x -> x.name.equalsIgnoreCase(name)).findFirst()
                            .orElseThrow(() -> new SimError(st.name + " does not sell " + name));
                    o.items.add(item(pr, j.has("num_of_items") ? j.get("num_of_items").getAsInt() : 1, j.has("add_ons") ? j.get("add_ons").getAsString() : ""));
                }
            } catch (IllegalStateException | NullPointerException | com.google.gson.JsonParseException e) {
                throw new SimError("products is a JSON array of {product_name, num_of_items, add_ons}");
            }
        } else o.items.add(item(st.products.get(0), 1, ""));
        if (o.items.isEmpty()) throw new SimError("an order needs products");
        Addr pick = new Addr();
        pick.address = st.address;
        pick.lat = st.lat;
        pick.lng = st.lng;
        if (q.addresses.size() == 1) q.addresses.add(0, pick);
        else if (q.addresses.isEmpty()) throw new SimError("a delivery needs the customer's address (dest_lat/long or address_list)");
        Category c = category(q.category);
        double items = o.items.stream().mapToDouble(i -> i.amount).sum();
        o.tax = round2(items * st.taxPercent / 100);
        o.deliveryCost = round2(Math.max(c.minFare, c.baseFare + addressKm(q) * c.costPerKm));
        o.discount = round2(dbl(p, "discount", 0));
        o.promoName = p.getOrDefault("promocode_name", "");
        o.promoAmount = round2(dbl(p, "promocode_amount", 0));
        o.instruction = p.getOrDefault("invoice_instruction", "");
        o.totalPay = round2(Math.max(0, items + o.tax + o.deliveryCost - o.discount - o.promoAmount) + q.tip);
        q.order = o;
        q.discount = 0;
    }

    private static Item item(Product pr, int qty, String addOns) {
        Item i = new Item();
        i.name = pr.name;
        i.qty = Math.max(1, qty);
        i.amount = round2(pr.price * i.qty);
        i.addOns = addOns;
        return i;
    }

    private Map<String, String> requestPush(Request q, Category c) {
        Msg title = q.scheduled ? Msg.PUSH_SCHEDULED_REQUEST : Msg.PUSH_NEW_REQUEST;
        Msg text = q.scheduled ? Msg.PUSH_SCHEDULED_RIDE : isDelivery(q.category) ? Msg.PUSH_NEW_DELIVERY : Msg.PUSH_NEW_RIDE;
        JsonObject message = new JsonObject();
        message.addProperty("sound", "default");
        message.addProperty("title", title.text);
        message.addProperty("description", text.text);
        Map<String, String> m = new LinkedHashMap<>();
        with(m, "notification_type", q.scheduled ? "1" : "0", "request_id", String.valueOf(q.id),
                "service_category_id", String.valueOf(q.category), "service_category_name", c.name,
                "service_category_icon", url(c.icon), "payment_type", String.valueOf(q.paymentType),
                "request_timeout", String.valueOf(q.timeout), "is_way_points", q.addresses.size() > 2 ? "1" : "0",
                "schedule_date_time", q.scheduled ? fmt(q.scheduleAt, DT) : "",
                "schedule_display_date_time", q.scheduled ? fmt(q.scheduleAt, SHOW) : "",
                "address_list", gson.toJson(addressList(q)));
        if (q.courier != null) {
            m.put("goods_weight", q.courier.get("goods_weight") + " kg");
            m.put("goods_height_width", q.courier.get("goods_height") + " x " + q.courier.get("goods_width") + " cm");
        }
        with(m, "title", title.text, "message", message.toString(), "title_code", String.valueOf(title.code()),
                "message_code", String.valueOf(text.code()));
        return m;
    }

    private Map<String, String> cancelPush(Request q, Ride x) {
        return with(new LinkedHashMap<>(), "notification_type", "2", "request_id", String.valueOf(q.id),
                "ride_id", String.valueOf(x == null ? 0 : x.id), "service_category_id", String.valueOf(q.category),
                "title", Msg.PUSH_CANCELLED.text, "message", Msg.CANCELLED_BY_USER.text,
                "title_code", String.valueOf(Msg.PUSH_CANCELLED.code()),
                "message_code", String.valueOf(Msg.CANCELLED_BY_USER.code()));
    }

    private Map<String, Object> simCancel(Map<String, String> p) {
        boolean admin = "admin".equals(p.getOrDefault("by", "user"));
        String reason = p.getOrDefault("reason", "");
        if (!p.containsKey("ride_id")) {
            Request q = requests.get(num(p, "request_id", 0));
            if (q == null) throw new SimError("give ride_id or request_id");
            if (q.state.equals("taken")) {
                Ride x = rides.values().stream().filter(y -> y.req == q).findFirst().get();
                return simCancel(Map.of("ride_id", String.valueOf(x.id), "by", admin ? "admin" : "user", "reason", reason));
            }
            if (!q.state.equals("open")) throw new SimError("request " + q.id + " is " + q.state);
            q.state = "cancelled";
            for (int id : q.notified) if (!drivers.get(id).deviceToken.isEmpty()) push(drivers.get(id).deviceToken, cancelPush(q, null));
            return with(ok(Msg.OK), "request_id", q.id);
        }
        Ride x = rideOf(p);
        if (x.status == 4 || x.status >= 9) throw new SimError("ride " + x.id + " is already over (status " + x.status + ")");
        if (!admin && x.status >= 5) throw new SimError("a customer can cancel only before the ride starts");
        x.status = 10;
        x.cancelBy = admin ? "admin" : "user";
        x.cancelReason = reason;
        refreshBusy(x.driver);
        if (!admin && !x.driver.deviceToken.isEmpty()) push(x.driver.deviceToken, cancelPush(x.req, x));
        return simRide(x);
    }

    /**
     * The scheduled ride accepted for request_id is due: its driver's device gets notification_type 4,
     * which opens it, titled with the booking number (the app's message codes end at 106).
     */
    private Map<String, Object> simRideDue(Map<String, String> p) {
        Request q = requests.get(num(p, "request_id", 0));
        Ride x = rides.values().stream().filter(y -> y.req == q && y.status == 2).findFirst()
                .orElseThrow(() -> new SimError("no accepted scheduled ride waits for request " + p.get("request_id")));
        JsonObject message = new JsonObject();
        message.addProperty("sound", "default");
        message.addProperty("title", x.bookingNo);
        message.addProperty("description", Msg.RUNNING_RIDE.text);
        if (!x.driver.deviceToken.isEmpty())
            push(x.driver.deviceToken, with(new LinkedHashMap<>(), "notification_type", "4", "service_cat_id", String.valueOf(q.category),
                    "order_id", String.valueOf(x.id), "title", x.bookingNo, "message", message.toString(),
                    "message_code", String.valueOf(Msg.RUNNING_RIDE.code())));
        return simRide(x);
    }

    private Map<String, Object> simComplete(Map<String, String> p) {
        Ride x = rideOf(p);
        if (x.status == 4 || x.status >= 9) throw new SimError("ride " + x.id + " is already over (status " + x.status + ")");
        if (x.status < 6) {
            x.finishedAt = System.currentTimeMillis();
            invoice(x);
        }
        settle(x);
        x.status = 9;
        x.completedByAdmin = true;
        refreshBusy(x.driver);
        return simRide(x);
    }

    private Map<String, Object> simRateDriver(Map<String, String> p) {
        Ride x = rideOf(p);
        if (x.status < 6 || x.status == 10) throw new SimError("ride " + x.id + " is not finished");
        double rating = dbl(p, "rating", 0);
        if (rating < 1 || rating > 5) throw new SimError("rating must be 1..5");
        Map<String, Object> f = new LinkedHashMap<>();
        with(f, "driver_id", x.driver.id, "rating_id", ++seq, "ride_id", x.id, "user_name", x.req.user.name,
                "user_profile_image", url(x.req.user.image), "rating", rating,
                "comment", p.getOrDefault("comment", ""), "datetime", fmt(System.currentTimeMillis(), DT),
                "service_category_name", category(x.req.category).name, "service_cat_id", x.req.category);
        feedback.add(f);
        return with(ok(Msg.OK), "rating_id", f.get("rating_id"));
    }

    private Map<String, Object> simDriver(Map<String, String> p) {
        Driver d = driverOf(p);
        Map<String, Object> r = account(d, Msg.OK);
        with(r, "device_token", d.deviceToken, "logged_in", d.token != null, "wallet_balance", d.wallet);
        if (d.hasPos) { r.put("current_lat", d.lat); r.put("current_long", d.lng); }
        Ride x = running(d);
        r.put("running_ride_id", x == null ? 0 : x.id);
        if (d.service != null) r.put("document_status", d.service.docStatus);
        return r;
    }

    private Map<String, Object> simRide(Ride x) {
        return with(with(ok(Msg.OK), "ride_id", x.id), "request_id", x.req.id, "booking_no", x.bookingNo, "driver_id", x.driver.id, "user_id", x.req.user.id,
                "user_fcm_token", x.req.user.fcmToken, "service_category_id", x.req.category, "ride_status", x.status,
                "way_point_status", x.wayPoint, "cancel_by", x.cancelBy, "cancel_reason", x.cancelReason,
                "total_pay", x.totalPay, "distance_km", x.km, "minutes", x.minutes, "user_rating_given", x.userRating,
                "driver_comment", x.driverComment, "settled", x.settled, "completed_by_admin", x.completedByAdmin);
    }

    /** An FCM payload object as a flat map of strings (nested values as JSON text). */
    static Map<String, String> flat(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        if (o == null) return m;
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            m.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return m;
    }

    /** The device tokens an FCM legacy send body addresses ("to" or "registration_ids"). */
    static List<String> recipients(JsonObject body) {
        List<String> to = new ArrayList<>();
        // FCM also takes a "condition" key, which yields no recipient here, and a "/topics/..."
        // value in "to" is collected as if it were a device token rather than delivered to that
        // topic's subscribers.
        if (body.has("to") && body.get("to").isJsonPrimitive()) to.add(body.get("to").getAsString());
        if (body.has("registration_ids") && body.get("registration_ids").isJsonArray())
            for (JsonElement e : (JsonArray) body.get("registration_ids")) to.add(e.getAsString());
        return to;
    }
}
