/*
 * Holds one of several unrelated roles in a single final class; each constructor fixes the role by
 * setting kind and filling the untyped slots primary, secondary and data with the objects that
 * role's methods later cast back. The shown roles include a subtitle track over timed cues, a
 * collector for discovered cast services, a buffered duplex channel, a lazily built shared
 * instance carrying a connection checker, a decryption Cipher builder, a map-grouping consumer, a
 * bit-level text decoder and an authentication response handler. The slots are cast without
 * checks, so a method called on an instance built for a different role fails with
 * ClassCastException or NullPointerException. Correct use therefore depends on pairing each method
 * with the constructor that filled the slots it reads.
 */
package app.subtitle;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Choreographer;

import com.hpplay.sdk.source.bean.ServiceInfoParseBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import app.account.RequestContext;
import app.account.UserSession;
import app.asn1.Asn1Encodable;
import app.asn1.Asn1Null;
import app.asn1.ObjectIdentifier;
import app.asn1.OctetString;
import app.audio.AudioOutput;
import app.media.AudioStreamEventListener;
import app.barcode.BlockParsedResult;
import app.barcode.DecodedChar;
import app.barcode.DecodedInformation;
import app.barcode.DecodedNumeric;
import app.barcode.FieldParser;
import app.bits.BitArray;
import app.browse.BrowseSession;
import app.channel.BufferedInputChannel;
import app.channel.BufferedOutputChannel;
import app.channel.DuplexChannel;
import app.channel.Errors;
import app.channel.InputChannel;
import app.channel.OutputChannel;
import app.check.Preconditions;
import app.cms.CmsAlgorithm;
import app.cms.CmsEnvelopedGenerator;
import app.cms.CmsException;
import app.compare.SortComparator;
import app.connect.ConnectionMonitor;
import app.crypto.CipherAlgorithms;
import app.crypto.CipherFactory;
import app.cue.Cue;
import app.cues.CueEntry;
import app.decode.DecodeException;
import app.decode.FormatException;
import app.device.AuthManager;
import app.device.AuthResult;
import app.device.LicenseManager;
import app.device.PolicyManager;
import app.device.RightsManager;
import app.files.FileUtils2;
import app.format.LogFormatter;
import app.functions.BiConsumer;
import app.functions.Function;
import app.holder.ObjectHolder;
import app.http.ResultListener;
import app.identity.DeviceIds;
import app.log.AppLogger;
import app.media.HandlerWrapper;
import app.media.MediaConstants;
import app.player.DeviceIdListener;
import app.player.HandlerExecutor;
import app.player.PlayerImpl;
import app.plugins.ResultData;
import app.runtime.AppRuntime;
import app.sdk.AuthListener;
import app.sdk.BrowseResultListener;
import app.state.ParsingState;
import app.strings.StringUtils;
import app.text.SubtitleTrack;
import app.tree.Container;
import app.tree.IntPair;
import app.x509.AlgorithmId;

import cast.util.OnlineChecker;

import org.json.JSONObject;

/**
 * Multi-purpose holder; {@link #kind} selects the role of the instance and how
 * {@link #primary}, {@link #secondary} and {@link #data} are interpreted.
 */
public final class TypedHolder implements SubtitleTrack, BrowseResultListener, BiConsumer, ResultListener
        , DuplexChannel {
    /**
     * Shared instance built by getInstance; volatile so the double-checked locking there publishes
     * a fully set up holder to other threads.
     */
    public volatile static TypedHolder instance;
    /**
     * Meaning depends on the constructor that ran; each method below casts these to the types its
     * role expects.
     */
    public Object secondary, primary;
    public Object data;
    /**
     * Set once per constructor; in the shown code only toString reads it, to pick the kind 13
     * format.
     */
    public final int kind;



    /**
     * Builds the subtitle-track role (kind 7). Example: cues [0,1000] and [500,1500] give
     * secondary {0,1000,500,1500}, with pairs kept in cue order, and data {0,500,1000,1500},
     * sorted for event lookups.
     */
    public TypedHolder(ArrayList cues) {
        this.kind = 7;
        // Copies the caller's list before wrapping it, so later changes to the argument cannot
        // reach the stored cues, and the stored list itself rejects modification.
        this.primary = Collections.unmodifiableList(new ArrayList(cues));
        // Two slots per cue, start then end, so cue i owns indexes 2i and 2i+1; an empty list
        // gives an empty array and no events.
        this.secondary = new long[cues.size() * 2];
        for (int i = 0; i < cues.size(); i++) {
            CueEntry cuePoint = (CueEntry) cues.get(i);
            int arrayIndex = i * 2;
            ((long[]) this.secondary)[arrayIndex] = cuePoint.startTime;
            ((long[]) this.secondary)[arrayIndex + 1] = cuePoint.endTime;
        }
        long[] eventTimes = (long[]) this.secondary;
        // Sorts a copy rather than the array itself, because getCues needs secondary to keep each
        // start and end next to its own cue index.
        long[] sortedTimes = Arrays.copyOf(eventTimes, eventTimes.length);
        this.data = sortedTimes;
        Arrays.sort(sortedTimes);
    }

    /**
     * Browse role: secondary is the growing result list, primary the BrowseSession supplying a
     * source tag, and data the holder whose listener is told. Each call appends one parsed entry
     * and then passes the whole accumulated list, so the listener sees every service found so far;
     * repeated reports are not filtered out.
     */
    @Override
    public void addServiceInfo(int i, LelinkServiceInfo zenlerenServiceInfo) {
        ArrayList listInfo = (ArrayList) this.secondary;
        BrowseSession session = (BrowseSession) this.primary;
        String source = null;
        if (session.source != null) {
            source = session.source;
        }
        ServiceInfoParseBean serviceInfoParseBean = new ServiceInfoParseBean(i, zenlerenServiceInfo, source);
        listInfo.add(serviceInfoParseBean);
        ((MultiRoleHolder) this.data).serviceListener.onServicesFound(listInfo);
    }

    /**
     * Returns the buffered wrapper made once in the DuplexChannel constructor, so every call hands
     * back the same instance.
     */
    @Override
    public InputChannel input() {
        return (BufferedInputChannel) this.secondary;
    }

    /**
     * Cancels the wrapped channel directly; the buffered wrappers take no part in this call.
     */
    @Override
    public void cancel() {
        ((DuplexChannel) this.primary).cancel();
    }

    @Override
    public OutputChannel output() {
        return (BufferedOutputChannel) this.data;
    }

    /**
     * Double-checked locking: the unsynchronized read avoids taking the lock once the instance
     * exists, and the second check inside the lock stops two threads from each building one.
     */
    public static TypedHolder getInstance() {
        if (instance == null) {
            synchronized (TypedHolder.class) {
                if (instance == null) {
                    TypedHolder holder = new TypedHolder(0);
                    // The checker gets a reference back to this holder, and retryConnect later
                    // reads this same slot as its OnlineChecker.
                    holder.data = new OnlineChecker(19, holder);
                    // Published only after data is set, so no thread can observe the shared
                    // instance without its checker.
                    instance = holder;
                }
            }
        }
        return instance;
    }

    /**
     * Guard for callers that need pre-29 behaviour; on API 29 or higher it throws an Error rather
     * than an exception, so ordinary catch (Exception) blocks will not stop it.
     */
    public static void requireApiBelow29() {
        if (Build.VERSION.SDK_INT >= 29) {
            throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
        }
    }

    /**
     * Stores the failed service and listener in the slots, then reconnects through the shared
     * MultiRoleHolder using its own stored connectInfo, not the info argument.
     */
    public void retryConnect(LelinkServiceInfo info, androidx.appcompat.app.s failedListener) {
        AppLogger.debug("PushFailedRetryManager", "connectFailedRetry ... ");
        this.secondary = info;
        this.primary = failedListener;
        MultiRoleHolder holder = MultiRoleHolder.getInstance();
        OnlineChecker checker = (OnlineChecker) this.data;
        // When a connection monitor exists it is given this holder's checker before the reconnect,
        // so results of the new attempt reach that checker.
        ConnectionMonitor monitor = holder.connectionMonitor;
        if (monitor != null) {
            monitor.checker = checker;
        }
        // Reset runs before connect so the new attempt starts from cleared connection state.
        MultiRoleHolder.getInstance().resetConnection();
        MultiRoleHolder.getInstance().connect(MultiRoleHolder.getInstance().connectInfo);
    }

    /**
     * Obtain Cipher, initialized for decryption
     */
    public Cipher createCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, CmsException {
        // Cipher role: secondary is the key, data the factory that builds the raw Cipher, and
        // primary the algorithm identifier whose OID and optional encoded parameters drive
        // initialization.
        Key k = (Key) this.secondary;
        CipherFactory ch = (CipherFactory) this.data;
        AlgorithmId env = (AlgorithmId) this.primary;
        Cipher cph = ch.createCipher(env.algorithm);
        Asn1Encodable parameters = env.parameters;
        ObjectIdentifier oid = env.algorithm;
        String algName = oid.id;
        // An absent field and an explicit ASN.1 NULL are treated the same, as "no parameters".
        if (parameters == null || (parameters instanceof Asn1Null)) {
            // without parameters these block ciphers still need a zero IV
            if (algName.equals(CmsAlgorithm.DES_CBC.id) || algName.equals(CmsEnvelopedGenerator.DES_EDE3_CBC)
                    || algName.equals("1.3.6.1.4.1.188.7.1.1.2") || algName.equals("1.2.840.113533.7.66.10")) {
                // The listed OIDs get an IV of eight zero bytes; every other OID in this branch is
                // initialized with the key alone and takes whatever default the provider applies.
                cph.init(Cipher.DECRYPT_MODE, k, new IvParameterSpec(new byte[8]));
            } else {
                cph.init(Cipher.DECRYPT_MODE, k);
            }
            return cph;
        }
        try {
            AlgorithmParameters algorithmParameters;
            // Prefers a provider parameter name mapped from the OID; when there is no mapping, or
            // the mapped name is not supported, it retries with the dotted OID string itself.
            String paramAlgorithm = (String) CipherFactory.PARAMETER_ALGORITHMS.get(oid);
            if (paramAlgorithm != null) {
                try {
                    algorithmParameters = AlgorithmParameters.getInstance(paramAlgorithm);
                } catch (NoSuchAlgorithmException e) {
                    algorithmParameters = AlgorithmParameters.getInstance(oid.id);
                }
            } else {
                algorithmParameters = AlgorithmParameters.getInstance(oid.id);
            }
            HashSet knownAlgorithms = CipherAlgorithms.NAMES;
            try {
                // Tries the explicit "ASN.1" format first; on any exception it retries with the
                // default format, and only an IOException from that retry becomes a CmsException.
                algorithmParameters.init(parameters.toAsn1Object().getEncoded(), "ASN.1");
            } catch (Exception e) {
                try {
                    algorithmParameters.init(parameters.toAsn1Object().getEncoded());
                } catch (IOException e2) {
                    throw new CmsException("error encoding algorithm parameters.", e2);
                }
            }
            // Parameters decoded from the encoding supply the IV or other settings, so no explicit
            // IvParameterSpec is built on this path.
            cph.init(Cipher.DECRYPT_MODE, k, algorithmParameters);
            return cph;
        } catch (NoSuchAlgorithmException e) {
            // fall back to an explicit IV for the CBC ciphers
            if (!algName.equals(CmsAlgorithm.DES_CBC.id) && !algName.equals(CmsEnvelopedGenerator.DES_EDE3_CBC)
                    && !algName.equals("1.3.6.1.4.1.188.7.1.1.2") && !algName.equals(CmsEnvelopedGenerator.AES128_CBC)
                    && !algName.equals(CmsEnvelopedGenerator.AES192_CBC) && !algName.equals(CmsEnvelopedGenerator.AES256_CBC)) {
                // OIDs outside the listed set rethrow the original NoSuchAlgorithmException
                // unchanged.
                throw e;
            }
            // The parameters are read as an OCTET STRING and its raw bytes are used as the IV,
            // without going through AlgorithmParameters.
            cph.init(Cipher.DECRYPT_MODE, k, new IvParameterSpec(OctetString.getInstance(parameters).octets));
            return cph;
        }
    }

    @Override
    public String toString() {
        // Only kind 13 gets a readable form showing url and headers; the body bytes are left out,
        // and every other kind falls back to Object.toString.
        switch (this.kind) {
            case 13:
                return String.format("<%s url=%s headers=%s>", "UrlConnectionConfigure", (String) this.primary, (Map) this.data);
            default:
                return super.toString();
        }
    }

    /**
     * Grouping role: data maps an item to its key, primary creates an empty collection for a new
     * key, and secondary maps the item to the value stored. Example: with key = length, items "ab"
     * and "cd" share key 2, so the factory runs once and both values land in the same collection.
     */
    @Override
    public void accept(Object target, Object item) {
        Map map = (Map) target;
        Object key = ((Function) this.data).apply(item);
        Collection collection = (Collection) map.get(key);
        // A key already present with a null value is treated as absent and replaced by a new
        // collection.
        if (collection == null) {
            collection = (Collection) ((Function) this.primary).apply(key);
            map.put(key, collection);
        }
        collection.add(((Function) this.secondary).apply(item));
    }

    @Override
    public long getEventTime(int index) {
        // Reads the sorted copy, so index 0 is the earliest start or end of any cue.
        long[] eventTimes = (long[]) this.data;
        // Both checks fail through Preconditions for indexes outside 0 to length-1.
        Preconditions.checkArgument(index >= 0);
        Preconditions.checkArgument(index < eventTimes.length);
        return eventTimes[index];
    }

    @Override
    public int getEventTimeCount() {
        // Twice the cue count, since each cue adds a start and an end; duplicate times are counted
        // separately.
        return ((long[]) this.data).length;
    }

    /**
     * A cue is active when start <= time < end. Example: a cue spanning [1000,2000] is returned at
     * 1000 and 1999 but not at 2000.
     */
    @Override
    public List getCues(long time) {
        List entries = (List) this.primary;
        ArrayList listBottom = new ArrayList();
        ArrayList listOther = new ArrayList();
        int i = 0;
        for (int entryIndex = 0; entryIndex < entries.size(); entryIndex++) {
            // Reads the unsorted pair array, so timeIndex lines up with entryIndex in the cue
            // list.
            long[] times = (long[]) this.secondary;
            int timeIndex = entryIndex * 2;
            if (times[timeIndex] <= time) {
                timeIndex++;
                if (time < times[timeIndex]) {
                    CueEntry entry = (CueEntry) entries.get(entryIndex);
                    Cue cue = entry.cue;
                    // cues without a line position are stacked afterwards
                    if (cue.line == -3.4028235E38f) {
                        listOther.add(entry);
                    } else {
                        listBottom.add(cue);
                    }
                }
            }
        }
        // Cues without a line position are ordered by this comparator before numbering, so the
        // sort decides which one gets -1, which -2 and so on.
        Collections.sort(listOther, new SortComparator(14));
        // Rebuilds each one as a new Cue with line value -1 - i (first -1, second -2, ...) and a
        // fixed 1 in the next argument, copying every other styling field from the original.
        while (i < listOther.size()) {
            Cue cue = ((CueEntry) listOther.get(i)).cue;
            CharSequence text = cue.text;
            Bitmap bitmap = cue.bitmap;
            Layout.Alignment alignment = cue.textAlignment;
            Layout.Alignment alignment2 = cue.multiRowAlignment;
            int lineAnchor = cue.lineAnchor;
            float position = cue.position;
            int positionAnchor = cue.positionAnchor;
            int textSizeType = cue.textSizeType;
            float textSize = cue.textSize;
            float size = cue.size;
            float bitmapHeight = cue.bitmapHeight;
            boolean windowColorSet = cue.windowColorSet;
            int windowColor = cue.windowColor;
            int verticalType = cue.verticalType;
            float shearDegrees = cue.shearDegrees;
            int zIndex = cue.zIndex;
            listBottom.add(new Cue(text, alignment, alignment2, bitmap, -1 - i, 1, lineAnchor, position, positionAnchor,
                    textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees, zIndex));
            i++;
        }
        // Positioned cues come first in list order, followed by the rebuilt ones in sorted order;
        // a time with no active cue yields an empty list.
        return listBottom;
    }

    /**
     * Returns false when i is at or past the end. Otherwise it walks up to five bits from i, which
     * must read 0,0,1,0,0. When the array ends before all five are read, the bits checked so far
     * decide: the pair 0,0 at the very end returns true.
     */
    public boolean checkSequence(int i) {
        BitArray bits = (BitArray) this.primary;
        if (i + 1 > bits.size) {
            return false;
        }
        for (int offset = 0; offset < 5; offset++) {
            int index = offset + i;
            if (index >= bits.size) {
                return true;
            }
            if (offset == 2) {
                if (!bits.get(i + 2)) {
                    return false;
                }
            } else if (bits.get(index)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Repeatedly decodes one segment from position, passes its text to FieldParser and appends any
     * non-null result to sb. A leftover digit is carried into the next segment as a string. The
     * loop ends and returns sb's contents once a segment no longer advances the position.
     */
    public String decodeSegments(int position, StringBuilder sb) throws FormatException, DecodeException {
        String remaining = null;
        while (true) {
            DecodedInformation information = decodeSegment(position, remaining);
            String parsedFields = FieldParser.parse(information.newString);
            if (parsedFields != null) {
                sb.append(parsedFields);
            }
            // A leftover is a lone digit the numeric decoder could not pair; feeding it into the
            // next call makes it the first character of the next segment.
            remaining = information.remaining ? String.valueOf(information.remainingValue) : null;
            int nextPosition = information.newPosition;
            if (position == nextPosition) {
                return sb.toString();
            }
            position = nextPosition;
        }
    }

    /**
     * Decoder role: primary is the bit array, secondary the parsing state and data a reusable text
     * buffer. The outer loop runs one block decoder per pass for the current encoding until a
     * block reports finished or a pass leaves the position where it was.
     */
    public DecodedInformation decodeSegment(int position, String remaining) throws FormatException {
        BitArray bits = (BitArray) this.primary;
        ParsingState state = (ParsingState) this.secondary;
        StringBuilder buffer = (StringBuilder) this.data;
        // The buffer is shared across calls, so it is cleared here; the returned strings are
        // snapshots taken with toString.
        buffer.setLength(0);
        if (remaining != null) {
            buffer.append(remaining);
        }
        // Only the position is reset; the encoding left by the previous call stays in effect, so a
        // latch made in one segment carries into the next.
        state.position = position;
        int initialPosition;
        BlockParsedResult result;
        boolean finished;
        int currentPosition;
        do {
            initialPosition = state.position;
            int encoding = state.encoding;
            // The state values used are 2 and 3 for the two character branches; the initial 1, and
            // any other value, goes to the numeric branch at the end.
            if (encoding == 2) {
                // alphanumeric encoding
                while (true) {
                    int start = state.position;
                    boolean alphanumeric = false;
                    // Lookahead: a 5-bit value in 5..15, or else a 6-bit value in 16..62, counts
                    // as a character, and each read is made only when that many bits remain.
                    if (start + 5 <= bits.size) {
                        int fiveBits = readBits(start, 5, bits);
                        if (fiveBits >= 5 && fiveBits < 16) {
                            alphanumeric = true;
                        } else if (start + 6 <= bits.size) {
                            int sixBits = readBits(start, 6, bits);
                            alphanumeric = sixBits >= 16 && sixBits < 63;
                        }
                    }
                    if (alphanumeric) {
                        int charPosition = state.position;
                        int fiveBits = readBits(charPosition, 5, bits);
                        DecodedChar decodedChar;
                        // Value 15 yields '$', which the code below uses as an end-of-block
                        // marker; 5..14 map to '0'..'9' by adding 43 (5 becomes '0').
                        if (fiveBits == 15) {
                            decodedChar = new DecodedChar('$', charPosition + 5);
                        } else if (fiveBits >= 5 && fiveBits < 15) {
                            decodedChar = new DecodedChar((char) (fiveBits + 43), charPosition + 5);
                        } else {
                            int sixBits = readBits(charPosition, 6, bits);
                            // Values 32..57 map to 'A'..'Z' by adding 33 (32 becomes 'A'); 58..62
                            // are the punctuation table below.
                            if (sixBits >= 32 && sixBits < 58) {
                                decodedChar = new DecodedChar((char) (sixBits + 33), charPosition + 6);
                            } else {
                                char symbol;
                                switch (sixBits) {
                                    case 58:
                                        symbol = '*';
                                        break;
                                    case 59:
                                        symbol = ',';
                                        break;
                                    case 60:
                                        symbol = '-';
                                        break;
                                    case 61:
                                        symbol = '.';
                                        break;
                                    case 62:
                                        symbol = '/';
                                        break;
                                    default:
                                        Errors.fail(StringUtils.join(sixBits, "Decoding invalid alphanumeric value: "));
                                        return null;
                                }
                                decodedChar = new DecodedChar(symbol, charPosition + 6);
                            }
                        }
                        // Advances by the 5 or 6 bits just consumed before acting on the
                        // character.
                        int newPosition = state.position = decodedChar.newPosition;
                        char value = decodedChar.value;
                        // The marker itself is never appended; the block ends with the text
                        // gathered so far and reports finished.
                        if (value == '$') {
                            result = new BlockParsedResult(new DecodedInformation(newPosition, buffer.toString()), true);
                            break;
                        }
                        buffer.append(value);
                        continue;
                    }
                    // three zero bits switch to numeric encoding
                    int bitPosition = state.position;
                    // Needs three bits left in the array; a shorter tail can never latch to
                    // numeric.
                    int end = bitPosition + 3;
                    boolean numericLatch = false;
                    if (end <= bits.size) {
                        numericLatch = true;
                        for (; bitPosition < end; bitPosition++) {
                            if (bits.get(bitPosition)) {
                                numericLatch = false;
                                break;
                            }
                        }
                    }
                    if (numericLatch) {
                        state.position += 3;
                        state.encoding = 1;
                    } else if (checkSequence(state.position)) {
                        int latchPosition = state.position;
                        int size = bits.size;
                        if (latchPosition + 5 < size) {
                            state.position = latchPosition + 5;
                        } else {
                            state.position = size;
                        }
                        state.encoding = 3;
                    }
                    // An unfinished result makes the outer loop run again in the new encoding;
                    // when neither latch matched, the position has not moved and the outer loop
                    // stops.
                    result = new BlockParsedResult((Object) null, false);
                    break;
                }
                finished = result.finished;
            } else if (encoding == 3) {
                // extended character encoding
                while (true) {
                    int start = state.position;
                    boolean extended = false;
                    // Lookahead ranges: 5-bit 5..15, else 7-bit 64..115, else 8-bit 232..252, each
                    // tried only when enough bits remain.
                    if (start + 5 <= bits.size) {
                        int fiveBits = readBits(start, 5, bits);
                        if (fiveBits >= 5 && fiveBits < 16) {
                            extended = true;
                        } else if (start + 7 <= bits.size) {
                            int sevenBits = readBits(start, 7, bits);
                            if (sevenBits >= 64 && sevenBits < 116) {
                                extended = true;
                            } else if (start + 8 <= bits.size) {
                                int eightBits = readBits(start, 8, bits);
                                extended = eightBits >= 232 && eightBits < 253;
                            }
                        }
                    }
                    if (extended) {
                        int charPosition = state.position;
                        int fiveBits = readBits(charPosition, 5, bits);
                        DecodedChar decodedChar;
                        if (fiveBits == 15) {
                            decodedChar = new DecodedChar('$', charPosition + 5);
                        } else if (fiveBits >= 5 && fiveBits < 15) {
                            decodedChar = new DecodedChar((char) (fiveBits + 43), charPosition + 5);
                        } else {
                            int sevenBits = readBits(charPosition, 7, bits);
                            // 64..89 map to 'A'..'Z' by adding 1, and 90..115 map to 'a'..'z' by
                            // adding 7 (90 becomes 'a').
                            if (sevenBits >= 64 && sevenBits < 90) {
                                decodedChar = new DecodedChar((char) (sevenBits + 1), charPosition + 7);
                            } else if (sevenBits >= 90 && sevenBits < 116) {
                                decodedChar = new DecodedChar((char) (sevenBits + 7), charPosition + 7);
                            } else {
                                char symbol;
                                // 232..252 select punctuation and space; any other 8-bit value
                                // throws FormatException.
                                switch (readBits(charPosition, 8, bits)) {
                                    case 232:
                                        symbol = '!';
                                        break;
                                    case 233:
                                        symbol = '"';
                                        break;
                                    case 234:
                                        symbol = '%';
                                        break;
                                    case 235:
                                        symbol = '&';
                                        break;
                                    case 236:
                                        symbol = '\'';
                                        break;
                                    case 237:
                                        symbol = '(';
                                        break;
                                    case 238:
                                        symbol = ')';
                                        break;
                                    case 239:
                                        symbol = '*';
                                        break;
                                    case 240:
                                        symbol = '+';
                                        break;
                                    case 241:
                                        symbol = ',';
                                        break;
                                    case 242:
                                        symbol = '-';
                                        break;
                                    case 243:
                                        symbol = '.';
                                        break;
                                    case 244:
                                        symbol = '/';
                                        break;
                                    case 245:
                                        symbol = ':';
                                        break;
                                    case 246:
                                        symbol = ';';
                                        break;
                                    case 247:
                                        symbol = '<';
                                        break;
                                    case 248:
                                        symbol = '=';
                                        break;
                                    case 249:
                                        symbol = '>';
                                        break;
                                    case 250:
                                        symbol = '?';
                                        break;
                                    case 251:
                                        symbol = '_';
                                        break;
                                    case 252:
                                        symbol = ' ';
                                        break;
                                    default:
                                        throw FormatException.getInstance();
                                }
                                decodedChar = new DecodedChar(symbol, charPosition + 8);
                            }
                        }
                        int newPosition = state.position = decodedChar.newPosition;
                        char value = decodedChar.value;
                        if (value == '$') {
                            result = new BlockParsedResult(new DecodedInformation(newPosition, buffer.toString()), true);
                            break;
                        }
                        buffer.append(value);
                        continue;
                    }
                    // three zero bits switch to numeric encoding
                    int bitPosition = state.position;
                    int end = bitPosition + 3;
                    boolean numericLatch = false;
                    if (end <= bits.size) {
                        numericLatch = true;
                        for (; bitPosition < end; bitPosition++) {
                            if (bits.get(bitPosition)) {
                                numericLatch = false;
                                break;
                            }
                        }
                    }
                    if (numericLatch) {
                        state.position += 3;
                        state.encoding = 1;
                    } else if (checkSequence(state.position)) {
                        int latchPosition = state.position;
                        int size = bits.size;
                        if (latchPosition + 5 < size) {
                            state.position = latchPosition + 5;
                        } else {
                            state.position = size;
                        }
                        // Here the same five-bit pattern switches back to the alphanumeric
                        // encoding.
                        state.encoding = 2;
                    }
                    result = new BlockParsedResult((Object) null, false);
                    break;
                }
                finished = result.finished;
            } else {
                // numeric encoding
                while (true) {
                    int start = state.position;
                    int size = bits.size;
                    boolean numeric;
                    // With at least seven bits left, a digit pair follows unless the first four
                    // bits are all zero: a set bit among the first three, or a set fourth bit,
                    // makes it numeric. With fewer than seven bits, four remaining bits are
                    // enough.
                    if (start + 7 <= size) {
                        int bitIndex = start;
                        while (bitIndex < start + 3 && !bits.get(bitIndex)) {
                            bitIndex++;
                        }
                        numeric = bitIndex < start + 3 || bits.get(start + 3);
                    } else {
                        numeric = start + 4 <= size;
                    }
                    int numberPosition = state.position;
                    int length = bits.size;
                    if (numeric) {
                        int next = numberPosition + 7;
                        DecodedNumeric decodedNumeric;
                        // Short tail: a 4-bit value of 0 gives two end markers (10,10), and any
                        // other value v gives a single digit v-1 followed by an end marker; the
                        // position then jumps to the array end.
                        if (next > length) {
                            int fourBits = readBits(numberPosition, 4, bits);
                            if (fourBits == 0) {
                                decodedNumeric = new DecodedNumeric(bits.size, 10, 10);
                            } else {
                                decodedNumeric = new DecodedNumeric(bits.size, fourBits - 1, 10);
                            }
                        } else {
                            // A 7-bit pair is offset by 8 and split in base 11. Example: 45
                            // becomes 37, giving digits 3 and 4; a quotient of 10 marks the end of
                            // the field.
                            int sevenBits = readBits(numberPosition, 7, bits) - 8;
                            decodedNumeric = new DecodedNumeric(next, sevenBits / 11, sevenBits % 11);
                        }
                        int newPosition = decodedNumeric.newPosition;
                        state.position = newPosition;
                        int secondDigit = decodedNumeric.secondDigit;
                        int firstDigit = decodedNumeric.firstDigit;
                        // a digit value of 10 marks the end of the numeric field
                        if (firstDigit == 10) {
                            DecodedInformation information;
                            // When the second digit is a real digit, it becomes the leftover that
                            // decodeSegments carries into the next segment.
                            if (secondDigit == 10) {
                                information = new DecodedInformation(newPosition, buffer.toString());
                            } else {
                                information = new DecodedInformation(newPosition, secondDigit, buffer.toString());
                            }
                            result = new BlockParsedResult(information, true);
                        } else {
                            buffer.append(firstDigit);
                            // With both digits real, decoding continues with the next pair; a
                            // second value of 10 ends the block just after the first digit.
                            if (secondDigit != 10) {
                                buffer.append(secondDigit);
                                continue;
                            }
                            result = new BlockParsedResult(new DecodedInformation(state.position, buffer.toString()), true);
                        }
                    } else {
                        // four zero bits switch to alphanumeric encoding
                        if (numberPosition + 1 <= length) {
                            boolean alphaLatch = true;
                            for (int offset = 0; offset < 4 && offset + numberPosition < bits.size; offset++) {
                                if (bits.get(offset + numberPosition)) {
                                    alphaLatch = false;
                                    break;
                                }
                            }
                            if (alphaLatch) {
                                state.encoding = 2;
                                // Position advances by four whatever the number of bits that
                                // remained.
                                state.position += 4;
                            }
                        }
                        // An unfinished result with an unmoved position ends the outer loop,
                        // leaving the buffered text as the segment.
                        result = new BlockParsedResult((Object) null, false);
                    }
                    finished = result.finished;
                    break;
                }
            }
            currentPosition = state.position;
        } while (initialPosition != currentPosition && !finished);
        // Only a numeric end can carry a leftover digit; every other path returns just the buffer
        // text at the final position.
        DecodedInformation information = (DecodedInformation) result.decodedInformation;
        if (information != null && information.remaining) {
            return new DecodedInformation(currentPosition, information.remainingValue, buffer.toString());
        }
        return new DecodedInformation(currentPosition, buffer.toString());
    }

    /**
     * Reads count bits most significant first. Example: bits 1,0,1 give 4+1 = 5; a set bit at
     * offset o contributes 1 << (count-o-1).
     */
    public static int readBits(int start, int count, BitArray bits) {
        int value = 0;
        for (int offset = 0; offset < count; offset++) {
            if (bits.get(start + offset)) {
                value |= 1 << ((count - offset) - 1);
            }
        }
        return value;
    }

    @Override
    public int getNextEventTimeIndex(long time) {
        // Searches the sorted event times, so the index refers to the order seen by getEventTime.
        long[] eventTimes = (long[]) this.data;
        int index = MediaConstants.binarySearchCeil(eventTimes, time, false);
        // A result equal to the array length means no later event exists, and that case is
        // reported as -1.
        if (index < eventTimes.length) {
            return index;
        }
        return -1;
    }

    /**
     * Auth role: data is the AuthManager, primary the checker that decodes the raw body, and
     * secondary the argument passed back to requestAuth on a retry. The pending request is cleared
     * before anything else, so every outcome, including cancel, leaves no request marked pending.
     */
    @Override
    public void onResult(ObjectHolder result) {
        AuthManager authManager = (AuthManager) this.data;
        androidx.appcompat.app.i_2 authResponse = null;
        authManager.pendingRequest = null;
        ResultData resultData = (ResultData) result.extra;
        if (resultData.resultType == 2) {
            AppLogger.info("AuthSDK", "onRequestResult cancel");
            return;
        }
        if (resultData.body != null) {
            int statusCode = resultData.statusCode;
            // A null body or status -1, 500 or 404 skips this block and goes to the timer stop and
            // failure handling at the end.
            if (statusCode != -1 && statusCode != 500 && statusCode != 404) {
                LogFormatter.appendAndLog(new StringBuilder("authSDK onRequestResult = "), resultData.body, "AuthSDK");
                boolean requestLicense;
                try {
                    int resultType = resultData.resultType;
                    requestLicense = true;
                    // A non-zero result type counts as failure: the session is marked unverified,
                    // the flag is saved as false, and each listener is notified.
                    if (resultType != 0) {
                        AuthManager.stopTimer(authManager);
                        AuthManager.handleFailure(authManager, resultData.body);
                        UserSession.getInstance().verified = false;
                        RequestContext.getInstance().putBoolean("sdk_verify_successful", false);
                        ArrayList listeners = authManager.listeners;
                        if (listeners != null && !listeners.isEmpty()) {
                            for (int i = 0; i < authManager.listeners.size(); i++) {
                                ((AuthListener) authManager.listeners.get(i)).onAuthFailed(authManager.statusCode, "retry use backup domain...");
                            }
                        }
                        AppLogger.debug("AuthSDK", "authSDK auth failed");
                        AuthManager.reportCode("120102035" + String.valueOf(resultData.statusCode));
                    } else {
                        String response = resultData.body;
                        try {
                            // The body is decoded by the checker before JSON parsing; when
                            // decoding or parsing throws, authResponse stays null and control
                            // reaches the final else branch below.
                            response = ((OnlineChecker) this.primary).parseResponse(resultData);
                            JSONObject jsonObject = new JSONObject(response);
                            AuthManager.handleResponse(authManager, jsonObject);
                            try {
                                JSONObject dataObject = jsonObject.optJSONObject("data");
                                if (dataObject != null) {
                                    // The nested data.switch object is stored as its JSON text; a
                                    // failure there is only logged and does not affect the
                                    // outcome.
                                    JSONObject switchObject = dataObject.optJSONObject("switch");
                                    if (switchObject != null) {
                                        RequestContext.getInstance().putString("sdk_switch", switchObject.toString());
                                    }
                                }
                            } catch (Exception e) {
                                AppLogger.error("AuthSDK", e);
                            }
                            authResponse = new androidx.appcompat.app.i_2(16, jsonObject);
                        } catch (Exception e) {
                            AppLogger.errorWithMessage("AuthSDK", "AuthSDK parse error:", e);
                            AuthManager.reportCode("120102034");
                        }
                        AuthResult authResult;
                        // The assignment inside the condition updates the manager's status code
                        // only when a parsed AuthResult exists; the value 200 selects the success
                        // path.
                        if (authResponse != null && (authResult = (AuthResult) authResponse.c) != null
                                && (authManager.statusCode = authResponse.b) == 200) {
                            DeviceIds deviceIds = new DeviceIds();
                            if (!TextUtils.isEmpty(authResult.uid)) {
                                AppLogger.info("AuthSDK", "uid reduplicate with other device, use server uid instead");
                                deviceIds.uid = ((AuthResult) authResponse.c).uid;
                            }
                            if (!TextUtils.isEmpty(((AuthResult) authResponse.c).hid)) {
                                AppLogger.info("AuthSDK", "hid reduplicate with other device, use server hid instead");
                                deviceIds.hid = ((AuthResult) authResponse.c).hid;
                            }
                            long expiry = ((AuthResult) authResponse.c).expiry;
                            if (expiry > 0L) {
                                deviceIds.expiry = expiry;
                            }
                            // Identity is saved only when the server supplied a uid, a hid or a
                            // positive expiry.
                            if (!TextUtils.isEmpty(deviceIds.uid) || !TextUtils.isEmpty(deviceIds.hid) || deviceIds.expiry > 0L) {
                                AuthManager.saveIdentity(authManager, deviceIds);
                                UserSession session = UserSession.getInstance();
                                session.identity = deviceIds;
                                session.saveUid();
                                session.saveHid();
                                String uid = deviceIds.uid;
                                if (!TextUtils.isEmpty(uid == null ? "" : uid)) {
                                    UserSession.getInstance().saveUid();
                                }
                                if (!TextUtils.isEmpty(deviceIds.getHid())) {
                                    UserSession.getInstance().saveHid();
                                }
                                if (deviceIds.expiry > 0L) {
                                    UserSession.getInstance().expiry = deviceIds.expiry;
                                }
                            }
                            // Stores the decoded response text, not the raw body, as the verify
                            // record passed to listeners below.
                            RequestContext.getInstance().putString("sdk_verify", response);
                            authManager.applyAuthResult(authResponse);
                            UserSession.getInstance().verified = true;
                            RequestContext.getInstance().putBoolean("sdk_verify_successful", true);
                            RequestContext.getInstance().putBoolean("key_sdk_auth_disable", false);
                            ArrayList listeners = authManager.listeners;
                            if (listeners != null && !listeners.isEmpty()) {
                                for (int i = 0; i < authManager.listeners.size(); i++) {
                                    ((AuthListener) authManager.listeners.get(i)).onAuthSuccess(FileUtils2.getSystemId(), response);
                                }
                            }
                            RightsManager rightsManager = RightsManager.getInstance();
                            AppLogger.debug("RightsManager", "vipAuth");
                            rightsManager.authorize(2);
                            AuthManager.onVerified(authManager);
                        } else if (authResponse != null && (AuthResult) authResponse.c != null && authManager.statusCode == 405) {
                            AuthManager.stopTimer(authManager);
                            // The count is pre-incremented, so starting from 0, the first two 405
                            // responses retry and the third reports failure.
                            if (++authManager.retryCount < 3) {
                                authManager.requestAuth((String) this.secondary);
                            } else {
                                authManager.notifyFailure(authManager.statusCode, "bad response " + resultData.body);
                            }
                        } else {
                            AuthManager.stopTimer(authManager);
                            int failureCode = authManager.statusCode;
                            // 401 and 402 record the failure time instead of the general failure
                            // handling, and 402 also sets the disable flag below.
                            if (failureCode != 401 && failureCode != 402) {
                                AuthManager.handleFailure(authManager, resultData.body);
                            } else {
                                RequestContext requestContext = RequestContext.getInstance();
                                long currentTimeMillis = System.currentTimeMillis();
                                ((SharedPreferences) requestContext.prefs).edit().putLong("auth_fail_time", currentTimeMillis).apply();
                            }
                            UserSession.getInstance().verified = false;
                            if (402 == authManager.statusCode) {
                                RequestContext.getInstance().putBoolean("key_sdk_auth_disable", true);
                            }
                            authManager.notifyFailure(authManager.statusCode, "request time out..." + resultData.body);
                        }
                    }
                    // Runs after every result-type branch, failures included. A license is
                    // requested only when a token exists and key_permission_mode is 1, which is
                    // also the default when that key is unset.
                    if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                        if (((SharedPreferences) RequestContext.getInstance().prefs).getInt("key_permission_mode", 1) != 1) {
                            requestLicense = false;
                        }
                        AppLogger.debug("AuthSDK", "requestLicense :false / " + requestLicense);
                        if (requestLicense) {
                            LicenseManager.getInstance().requestLicense(authManager.context);
                        }
                    }
                    // Refresh and policy update run on every path that reaches here; any exception
                    // in this block is logged and swallowed.
                    AppRuntime.getInstance().refresh(authManager.context);
                    PolicyManager.getInstance().update();
                } catch (Exception e) {
                    AppLogger.error("AuthSDK", e);
                }
                return;
            }
        }
        // Reached only for a null body or status -1, 500 or 404.
        AuthManager.stopTimer(authManager);
        AuthManager.handleFailure(authManager, resultData.body);
    }

    /**
     * Leaves all three slots null for the caller to fill; getInstance uses this with kind 0.
     */
    public TypedHolder(int i) {
        this.kind = i;
    }

    /**
     * Decoder role (kind 4): starts at bit 0 in the numeric encoding with an empty reusable
     * buffer.
     */
    public TypedHolder(BitArray bits) {
        this.kind = 4;
        ParsingState state = new ParsingState(1);
        state.position = 0;
        state.encoding = 1;
        this.secondary = state;
        this.data = new StringBuilder();
        this.primary = bits;
    }

    /**
     * Choreographer.getInstance throws IllegalStateException on a thread without a Looper, so this
     * constructor must run on such a thread.
     */
    public TypedHolder(OnlineChecker checker) {
        this.kind = 6;
        this.primary = checker;
        this.secondary = Choreographer.getInstance();
        this.data = new androidx.databinding.t_2(1, this);
    }

    /**
     * Registers a stream event callback on the output's AudioTrack; events are delivered through
     * the handler made here and then passed to a listener that holds this holder.
     */
    public TypedHolder(AudioOutput audioOutput) {
        this.kind = 5;
        this.data = audioOutput;
        Handler handler = (Handler) (this.primary = MediaConstants.createHandler(null));
        AudioStreamEventListener audioStreamEventListener = new AudioStreamEventListener(this);
        this.secondary = audioStreamEventListener;
        audioOutput.audioTrack.registerStreamEventCallback(new HandlerExecutor(1, handler), audioStreamEventListener);
    }

    /**
     * The context is held only weakly, while the listener and the executor bound to the player's
     * looper are registered with it at construction.
     */
    public TypedHolder(PlayerImpl playerImpl, Context context) {
        this.kind = 3;
        this.data = playerImpl;
        this.primary = new WeakReference(context);
        DeviceIdListener deviceIdListener = new DeviceIdListener(this);
        this.secondary = deviceIdListener;
        HandlerWrapper handler = playerImpl.clock.createHandler(playerImpl.looper, null);
        context.registerDeviceIdChangeListener(new HandlerExecutor(0, handler), deviceIdListener);
    }

    /**
     * The content is read once at construction, and the pair starts at (0,0).
     */
    public TypedHolder(Container container) {
        this.kind = 9;
        this.primary = container;
        this.data = container.getContent();
        this.secondary = new IntPair(0, 0);
    }

    /**
     * Arguments map in order: first to primary, second to secondary, third to data.
     */
    public TypedHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.data = third;
    }

    /**
     * Matches toString for kind 13: primary holds the url, data the headers and secondary the
     * body.
     */
    public TypedHolder(String url, Map headers, byte[] body) {
        this.kind = 13;
        this.primary = url;
        this.secondary = body;
        this.data = headers;
    }

    /**
     * The order differs from the four-argument constructor above: first goes to data, second to
     * primary and the Serializable to secondary.
     */
    public TypedHolder(int kind, Serializable serializable, Object first, Object second) {
        this.kind = kind;
        this.data = first;
        this.primary = second;
        this.secondary = serializable;
    }

    /**
     * Wraps each direction once, so input() and output() return these same buffered objects, while
     * cancel() goes straight to the wrapped channel.
     */
    public TypedHolder(DuplexChannel channel) {
        this.kind = 18;
        this.primary = channel;
        InputChannel input = channel.input();
        this.secondary = new BufferedInputChannel(input);
        OutputChannel output = channel.output();
        this.data = new BufferedOutputChannel(output);
    }
}
