/*
 * Converts a family of tagged binary messages to and from objects, with the final kind field
 * choosing, in all three methods, which message type an instance handles. decode walks the reader
 * tag by tag, keeps recognized fields in locals or a builder, re-encodes unrecognized fields into
 * a lazily created buffer, and builds the message once the reader reports the end. encodedSize and
 * encode visit the same fields with the same tags and adapters, skip null values, and put the
 * retained unknown bytes last. Nested and repeated fields are handled through the ADAPTER of each
 * nested type.
 */
package proto.adapters;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.device.ProtoWriter;
import app.whiteboard.listeners.ProtocolNames;
import buffers.FieldBuffer;
import buffers.Logger2;
import buffers.UnknownFields;
import encoding.DrawableBuilderFactory;
import lists.MessageList;
import messages.BatchEvent;
import messages.Bounds;
import messages.ConfigBuilder;
import messages.EventInfo;
import messages.Extra;
import messages.Label;
import messages.Mode;
import messages.PayloadBuilder;
import messages.Rect;
import messages.Size;
import messages.Sizing;
import messages.StickyClickListener;
import messages.StickyDetailRunnable;
import messages.Tagged;
import messages.TextJoiner;
import messages.Transform;
import messages.VloudEventListener;

/**
 * Holds no per-call state: every decode keeps its partial values in locals or a fresh builder. One
 * instance can therefore serve nested calls, including a call for its own type while another is in
 * progress.
 */
public final class MessageAdapter extends FieldAdapter {
    /**
     * Selects the message type. 0 is a map entry with a string key and a value; 1 is EventInfo, 2
     * BatchEvent, 3 Bounds, 4 Sizing, 5 Transform, 6 TextJoiner, 7 Rect, 8 Label, 9
     * StickyDetailRunnable, 10 Size and 11 Tagged. Any other value selects StickyClickListener.
     * The value must agree with the messageType given to the constructor, since each case casts
     * obj to its own type.
     */
    public final int kind;

    /**
     * encoding and messageType go to FieldAdapter unchanged. kind is not range-checked, so a value
     * outside 0 to 11 quietly selects the StickyClickListener branches.
     */
    public MessageAdapter(int encoding, int kind, Class messageType) {
        super(encoding, messageType);
        this.kind = kind;
    }

    /**
     * Reads one message of the selected kind from the reader's current position and returns the
     * built object. The result is null when buffering an unknown field fails.
     */
    @Override
    public final Object decode(ProtoReader protoReader) {
        // Every case except 0 brackets its loop with beginMessage and endMessage. Every branch of
        // the loop consumes the field's value, so the reader is always positioned at the next tag
        // when nextTag is called again.
        switch (this.kind) {
            case 0:
                // Map entries are only sized and written by this adapter; reading one fails at
                // once, before the reader is touched.
                throw new UnsupportedOperationException();
            case 1: {
                // Starts as EMPTY and is replaced with buffered bytes only if an unrecognized tag
                // is met, so a message made only of known tags carries EMPTY.
                UnknownFields unknownFields = UnknownFields.EMPTY;
                // The token from beginMessage is handed back to endMessage once nextTag reports -1
                // below; the two calls must stay paired.
                long token = protoReader.beginMessage();
                FieldBuffer fieldBuffer = null;
                ProtoWriter protoWriter = null;
                String name = null;
                // Boxed and null until seen, so a field absent from the input stays null and
                // encode later skips it rather than writing a zero.
                Integer first = null;
                Integer second = null;
                Integer third = null;
                Integer fourth = null;
                while (true) {
                    // -1 means no fields remain in this message; any other value is the tag of the
                    // field now under the reader.
                    int tag = protoReader.nextTag();
                    if (tag == -1) {
                        protoReader.endMessage(token);
                        Object adapter = EventInfo.ADAPTER;
                        if (fieldBuffer != null) {
                            // Takes every byte the writer has put into the buffer, in the order
                            // the unknown fields were met.
                            unknownFields = fieldBuffer.readBytes(fieldBuffer.size);
                        }
                        // Any field whose tag never appeared is null in the result.
                        return new EventInfo(name, first, second, third, fourth, unknownFields);
                    }
                    if (tag == 1) {
                        // If a tag repeats, each read overwrites the previous one, so the final
                        // occurrence wins. For example, tag 1 read as "a" and then "b" leaves name
                        // as "b".
                        name = (String) FieldAdapter.STRING.decode(protoReader);
                        continue;
                    }
                    if (tag == 2) {
                        // readVarint32 yields an int, boxed here. On encode, the same tag is
                        // written back through FieldAdapter.INTEGER.
                        first = protoReader.readVarint32();
                        continue;
                    }
                    if (tag == 3) {
                        second = protoReader.readVarint32();
                        continue;
                    }
                    if (tag == 4) {
                        third = protoReader.readVarint32();
                        continue;
                    }
                    if (tag == 5) {
                        fourth = protoReader.readVarint32();
                        continue;
                    }
                    // The encoding of the unrecognized field as reported by the reader. The same
                    // code picks the adapter for reading and for re-writing, so the value keeps
                    // its original form.
                    int encoding = protoReader.fieldEncoding;
                    // The value is read before any buffering, so the reader has moved past this
                    // field whatever happens next.
                    Object fieldValue = DrawableBuilderFactory.adapterFor(encoding).decode(protoReader);
                    try {
                        // The writer methods do not declare IOException; this lets the catch compile.
                        if (false) {
                            throw (IOException) null;
                        }
                        // The buffer and writer are created on the first unrecognized field only.
                        // Bytes already held are written first and the variable is reset to EMPTY,
                        // so those bytes appear once, ahead of the new field.
                        if (fieldBuffer == null) {
                            fieldBuffer = new FieldBuffer();
                            protoWriter = new ProtoWriter(5, fieldBuffer);
                            protoWriter.writeBytes(unknownFields);
                            unknownFields = UnknownFields.EMPTY;
                        }
                        // Written back under its original tag. Because encode appends these bytes
                        // after all known fields, unknown fields survive a decode-encode round
                        // trip but move to the end of the message.
                        DrawableBuilderFactory.adapterFor(encoding).encodeField(protoWriter, tag, fieldValue);
                    } catch (IOException e) {
                        // After logging, the loop is left and this case returns null instead of a
                        // message.
                        Logger2.logFailure();
                        break;
                    }
                }
                // Reached only through the failure break above; the normal exit is the return in
                // the tag -1 branch.
                return null;
            }
            case 2: {
                // BatchEvent has a float, two nested messages, a string and a repeated TextJoiner
                // list.
                UnknownFields unknownFields = UnknownFields.EMPTY;
                List emptyList = Collections.EMPTY_LIST;
                // Collects each tag 5 entry in arrival order. It is created before the loop, so
                // the message gets a non-null list even when no TextJoiner appears.
                MessageList textJoiners = new MessageList();
                long token = protoReader.beginMessage();
                Float value = null;
                Bounds bounds = null;
                StickyClickListener stickyClickListener = null;
                String text = null;
                FieldBuffer fieldBuffer = null;
                ProtoWriter protoWriter = null;
                while (true) {
                    int tag = protoReader.nextTag();
                    if (tag == -1) {
                        protoReader.endMessage(token);
                        Object adapter = BatchEvent.ADAPTER;
                        if (fieldBuffer != null) {
                            unknownFields = fieldBuffer.readBytes(fieldBuffer.size);
                        }
                        return new BatchEvent(value, bounds, stickyClickListener, text, textJoiners, unknownFields);
                    }
                    if (tag == 1) {
                        // Tag 1 carries the float that encode writes with FieldAdapter.FLOAT under
                        // the same tag.
                        value = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    if (tag == 2) {
                        // Nested messages are read through the target type's adapter, which runs
                        // its own begin and end pair. A repeated tag 2 replaces the earlier Bounds
                        // rather than merging with it.
                        bounds = (Bounds) Bounds.ADAPTER.decode(protoReader);
                        continue;
                    }
                    if (tag == 3) {
                        // Tag 3 holds a nested StickyClickListener, the type the default kind of
                        // this adapter decodes.
                        stickyClickListener = (StickyClickListener) StickyClickListener.ADAPTER.decode(protoReader);
                        continue;
                    }
                    if (tag == 4) {
                        // The string at tag 4; encode writes it under tag 4 as well.
                        text = (String) FieldAdapter.STRING.decode(protoReader);
                        continue;
                    }
                    if (tag == 5) {
                        // Appended, not replaced: three tag 5 fields give a list of three
                        // TextJoiner values in input order.
                        textJoiners.add(TextJoiner.ADAPTER.decode(protoReader));
                        continue;
                    }
                    int encoding = protoReader.fieldEncoding;
                    Object fieldValue = DrawableBuilderFactory.adapterFor(encoding).decode(protoReader);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // Same lazy setup as in the other cases, so nothing is allocated for a
                        // message that has only known tags.
                        if (fieldBuffer == null) {
                            fieldBuffer = new FieldBuffer();
                            protoWriter = new ProtoWriter(5, fieldBuffer);
                            protoWriter.writeBytes(unknownFields);
                            unknownFields = UnknownFields.EMPTY;
                        }
                        DrawableBuilderFactory.adapterFor(encoding).encodeField(protoWriter, tag, fieldValue);
                    } catch (IOException e) {
                        Logger2.logFailure();
                        // Leaves the loop, so the method returns null below instead of a
                        // BatchEvent.
                        break;
                    }
                }
                return null;
            }
            case 3: {
                // Bounds has four optional float fields under tags 1 to 4.
                UnknownFields unknownFields = UnknownFields.EMPTY;
                long token = protoReader.beginMessage();
                FieldBuffer fieldBuffer = null;
                ProtoWriter protoWriter = null;
                Float first = null;
                Float second = null;
                Float third = null;
                Float fourth = null;
                while (true) {
                    int tag = protoReader.nextTag();
                    if (tag == -1) {
                        protoReader.endMessage(token);
                        Object adapter = Bounds.ADAPTER;
                        if (fieldBuffer != null) {
                            unknownFields = fieldBuffer.readBytes(fieldBuffer.size);
                        }
                        return new Bounds(first, second, third, fourth, unknownFields);
                    }
                    if (tag == 1) {
                        // Each tag maps to one slot. A Bounds input holding only tags 1 and 3
                        // decodes with second and fourth still null.
                        first = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    if (tag == 2) {
                        second = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    if (tag == 3) {
                        third = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    if (tag == 4) {
                        fourth = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    // Every tag other than 1 to 4, including any above 4, goes to the
                    // unknown-field buffer.
                    int encoding = protoReader.fieldEncoding;
                    Object fieldValue = DrawableBuilderFactory.adapterFor(encoding).decode(protoReader);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        if (fieldBuffer == null) {
                            fieldBuffer = new FieldBuffer();
                            protoWriter = new ProtoWriter(5, fieldBuffer);
                            protoWriter.writeBytes(unknownFields);
                            unknownFields = UnknownFields.EMPTY;
                        }
                        DrawableBuilderFactory.adapterFor(encoding).encodeField(protoWriter, tag, fieldValue);
                    } catch (IOException e) {
                        Logger2.logFailure();
                        break;
                    }
                }
                return null;
            }
            case 4: {
                // Sizing mixes types: tags 1 and 2 are floats and tags 3 and 4 are 32-bit varints.
                // encodedSize and encode use FLOAT and INTEGER for the same tags.
                UnknownFields unknownFields = UnknownFields.EMPTY;
                long token = protoReader.beginMessage();
                FieldBuffer fieldBuffer = null;
                ProtoWriter protoWriter = null;
                Float first = null;
                Float second = null;
                Integer third = null;
                Integer fourth = null;
                while (true) {
                    int tag = protoReader.nextTag();
                    if (tag == -1) {
                        protoReader.endMessage(token);
                        Object adapter = Sizing.ADAPTER;
                        if (fieldBuffer != null) {
                            unknownFields = fieldBuffer.readBytes(fieldBuffer.size);
                        }
                        // The floats for tags 1 and 2 and the ints for tags 3 and 4 reach the
                        // constructor in tag order.
                        return new Sizing(first, second, third, fourth, unknownFields);
                    }
                    if (tag == 1) {
                        first = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    if (tag == 2) {
                        second = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    if (tag == 3) {
                        // Read as a varint. The encode side writes this tag through
                        // FieldAdapter.INTEGER, so both sides must change together.
                        third = protoReader.readVarint32();
                        continue;
                    }
                    if (tag == 4) {
                        fourth = protoReader.readVarint32();
                        continue;
                    }
                    int encoding = protoReader.fieldEncoding;
                    Object fieldValue = DrawableBuilderFactory.adapterFor(encoding).decode(protoReader);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        if (fieldBuffer == null) {
                            fieldBuffer = new FieldBuffer();
                            protoWriter = new ProtoWriter(5, fieldBuffer);
                            protoWriter.writeBytes(unknownFields);
                            unknownFields = UnknownFields.EMPTY;
                        }
                        DrawableBuilderFactory.adapterFor(encoding).encodeField(protoWriter, tag, fieldValue);
                    } catch (IOException e) {
                        Logger2.logFailure();
                        break;
                    }
                }
                return null;
            }
            case 5: {
                // Transform has the same layout as Bounds and Size, four optional floats at tags 1
                // to 4, but builds its own result type.
                UnknownFields unknownFields = UnknownFields.EMPTY;
                long token = protoReader.beginMessage();
                FieldBuffer fieldBuffer = null;
                ProtoWriter protoWriter = null;
                Float first = null;
                Float second = null;
                Float third = null;
                Float fourth = null;
                while (true) {
                    int tag = protoReader.nextTag();
                    if (tag == -1) {
                        protoReader.endMessage(token);
                        Object adapter = Transform.ADAPTER;
                        if (fieldBuffer != null) {
                            unknownFields = fieldBuffer.readBytes(fieldBuffer.size);
                        }
                        return new Transform(first, second, third, fourth, unknownFields);
                    }
                    if (tag == 1) {
                        first = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    if (tag == 2) {
                        second = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    if (tag == 3) {
                        third = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    if (tag == 4) {
                        fourth = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    // Tags outside 1 to 4 are buffered and kept as unknown bytes on the Transform.
                    int encoding = protoReader.fieldEncoding;
                    Object fieldValue = DrawableBuilderFactory.adapterFor(encoding).decode(protoReader);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        if (fieldBuffer == null) {
                            fieldBuffer = new FieldBuffer();
                            protoWriter = new ProtoWriter(5, fieldBuffer);
                            protoWriter.writeBytes(unknownFields);
                            unknownFields = UnknownFields.EMPTY;
                        }
                        DrawableBuilderFactory.adapterFor(encoding).encodeField(protoWriter, tag, fieldValue);
                    } catch (IOException e) {
                        Logger2.logFailure();
                        break;
                    }
                }
                return null;
            }
            case 6: {
                // TextJoiner is built through a builder instead of locals. The builder owns the
                // unknown-field buffer and writer, and it also receives values that a nested
                // adapter rejects.
                PayloadBuilder payloadBuilder = new PayloadBuilder();
                long token = protoReader.beginMessage();
                while (true) {
                    int tag = protoReader.nextTag();
                    if (tag == -1) {
                        break;
                    }
                    if (tag == 1) {
                        try {
                            // If the adapter throws WireException, the number carried by the
                            // exception is kept as an unknown field under tag 1 with encoding code
                            // 1, and the field itself stays null. The value is then written back
                            // on encode rather than dropped.
                            payloadBuilder.vloudEventListener = (VloudEventListener) VloudEventListener.ADAPTER.decode(protoReader);
                        } catch (WireException e) {
                            payloadBuilder.addUnknownField(tag, 1, (long) e.value);
                        }
                    } else if (tag == 2) {
                        // Tags 2, 3 and 4 exclude one another: reading any of them clears the
                        // other two, so the last one seen wins. For example, input with tag 3 and
                        // then tag 2 yields a Label with rect and transform null.
                        payloadBuilder.label = (Label) Label.ADAPTER.decode(protoReader);
                        payloadBuilder.rect = null;
                        payloadBuilder.transform = null;
                    } else if (tag == 3) {
                        payloadBuilder.rect = (Rect) Rect.ADAPTER.decode(protoReader);
                        payloadBuilder.label = null;
                        payloadBuilder.transform = null;
                    } else if (tag == 4) {
                        payloadBuilder.transform = (Transform) Transform.ADAPTER.decode(protoReader);
                        payloadBuilder.label = null;
                        payloadBuilder.rect = null;
                    } else if (tag == 10) {
                        // Tags 10 and 11 are independent of the 2 to 4 group and are kept
                        // alongside whichever of those came last.
                        payloadBuilder.stickyDetailRunnable = (StickyDetailRunnable) StickyDetailRunnable.ADAPTER.decode(protoReader);
                    } else if (tag == 11) {
                        payloadBuilder.stickyClickListener = (StickyClickListener) StickyClickListener.ADAPTER.decode(protoReader);
                    } else {
                        int encoding = protoReader.fieldEncoding;
                        // Unknown tags go straight into the builder, which buffers them itself.
                        payloadBuilder.addUnknownField(tag, encoding, DrawableBuilderFactory.adapterFor(encoding).decode(protoReader));
                    }
                }
                // Called after the loop rather than inside the tag -1 branch. The effect is the
                // same, since the only break in the loop is at tag -1.
                protoReader.endMessage(token);
                Object adapter = TextJoiner.ADAPTER;
                VloudEventListener vloudEventListener = payloadBuilder.vloudEventListener;
                StickyDetailRunnable stickyDetailRunnable = payloadBuilder.stickyDetailRunnable;
                StickyClickListener stickyClickListener = payloadBuilder.stickyClickListener;
                Label label = payloadBuilder.label;
                Rect rect = payloadBuilder.rect;
                Transform transform = payloadBuilder.transform;
                FieldBuffer fieldBuffer = payloadBuilder.unknownFieldsBuffer;
                // When unknown fields were buffered, they are turned into bytes and the buffer and
                // writer are dropped, leaving the builder with its final unknownFields.
                if (fieldBuffer != null) {
                    payloadBuilder.unknownFields = fieldBuffer.readBytes(fieldBuffer.size);
                    payloadBuilder.unknownFieldsBuffer = null;
                    payloadBuilder.unknownFieldsWriter = null;
                }
                UnknownFields unknownFields = payloadBuilder.unknownFields;
                return new TextJoiner(vloudEventListener, stickyDetailRunnable, stickyClickListener, label, rect, transform, unknownFields);
            }
            case 7: {
                // Rect has five optional floats at tags 1 to 5.
                UnknownFields unknownFields = UnknownFields.EMPTY;
                long token = protoReader.beginMessage();
                FieldBuffer fieldBuffer = null;
                ProtoWriter protoWriter = null;
                Float first = null;
                Float second = null;
                Float third = null;
                Float fourth = null;
                Float fifth = null;
                while (true) {
                    int tag = protoReader.nextTag();
                    if (tag == -1) {
                        protoReader.endMessage(token);
                        Object adapter = Rect.ADAPTER;
                        if (fieldBuffer != null) {
                            unknownFields = fieldBuffer.readBytes(fieldBuffer.size);
                        }
                        return new Rect(first, second, third, fourth, fifth, unknownFields);
                    }
                    if (tag == 1) {
                        first = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    if (tag == 2) {
                        second = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    if (tag == 3) {
                        third = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    if (tag == 4) {
                        fourth = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    if (tag == 5) {
                        // Tag 5 is the field Rect adds over the four-float cases; tags from 6 up
                        // are treated as unknown.
                        fifth = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    int encoding = protoReader.fieldEncoding;
                    Object fieldValue = DrawableBuilderFactory.adapterFor(encoding).decode(protoReader);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        if (fieldBuffer == null) {
                            fieldBuffer = new FieldBuffer();
                            protoWriter = new ProtoWriter(5, fieldBuffer);
                            protoWriter.writeBytes(unknownFields);
                            unknownFields = UnknownFields.EMPTY;
                        }
                        DrawableBuilderFactory.adapterFor(encoding).encodeField(protoWriter, tag, fieldValue);
                    } catch (IOException e) {
                        Logger2.logFailure();
                        break;
                    }
                }
                return null;
            }
            case 8: {
                // Label holds a single string at tag 1; everything else is kept as unknown bytes.
                UnknownFields unknownFields = UnknownFields.EMPTY;
                long token = protoReader.beginMessage();
                String text = null;
                FieldBuffer fieldBuffer = null;
                ProtoWriter protoWriter = null;
                while (true) {
                    int tag = protoReader.nextTag();
                    if (tag == -1) {
                        protoReader.endMessage(token);
                        Object adapter = Label.ADAPTER;
                        if (fieldBuffer != null) {
                            unknownFields = fieldBuffer.readBytes(fieldBuffer.size);
                        }
                        return new Label(text, unknownFields);
                    }
                    if (tag == 1) {
                        // As with the other scalar fields, the last tag 1 wins.
                        text = (String) FieldAdapter.STRING.decode(protoReader);
                        continue;
                    }
                    int encoding = protoReader.fieldEncoding;
                    Object fieldValue = DrawableBuilderFactory.adapterFor(encoding).decode(protoReader);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        if (fieldBuffer == null) {
                            fieldBuffer = new FieldBuffer();
                            protoWriter = new ProtoWriter(5, fieldBuffer);
                            protoWriter.writeBytes(unknownFields);
                            unknownFields = UnknownFields.EMPTY;
                        }
                        DrawableBuilderFactory.adapterFor(encoding).encodeField(protoWriter, tag, fieldValue);
                    } catch (IOException e) {
                        Logger2.logFailure();
                        break;
                    }
                }
                // Reached only when buffering fails; a Label is returned only from the tag -1
                // branch.
                return null;
            }
            case 9: {
                // StickyDetailRunnable is built through ConfigBuilder, which holds its nine fields
                // and its unknown-field buffer.
                ConfigBuilder configBuilder = new ConfigBuilder();
                long token = protoReader.beginMessage();
                while (true) {
                    int tag = protoReader.nextTag();
                    if (tag == -1) {
                        break;
                    }
                    // Size.ADAPTER is fetched on each pass but only used for tags 1 and 2, which
                    // both decode a nested Size.
                    MessageAdapter sizeAdapter = Size.ADAPTER;
                    switch (tag) {
                        case 1:
                            // There are two separate Size slots: tag 1 fills firstSize and tag 2
                            // fills secondSize, and encode writes them back under the same tags.
                            configBuilder.firstSize = (Size) sizeAdapter.decode(protoReader);
                            continue;
                        case 2:
                            configBuilder.secondSize = (Size) sizeAdapter.decode(protoReader);
                            continue;
                        case 3:
                            configBuilder.value = ProtocolNames.readFloat(protoReader);
                            continue;
                        case 4:
                            try {
                                // A WireException from the Mode adapter becomes an unknown field
                                // holding the exception's value, as for tag 1 in TextJoiner, and
                                // mode stays null.
                                configBuilder.mode = (Mode) Mode.ADAPTER.decode(protoReader);
                                continue;
                            } catch (WireException e) {
                                configBuilder.addUnknownField(tag, 1, (long) e.value);
                                continue;
                            }
                        case 5:
                            try {
                                // Extra follows the same fallback as Mode.
                                configBuilder.extra = (Extra) Extra.ADAPTER.decode(protoReader);
                                continue;
                            } catch (WireException e) {
                                configBuilder.addUnknownField(tag, 1, (long) e.value);
                                continue;
                            }
                        case 6:
                            // Tags 6 to 9 fill four floats; tag 3 is a separate, fifth float.
                            configBuilder.first = ProtocolNames.readFloat(protoReader);
                            continue;
                        case 7:
                            configBuilder.second = ProtocolNames.readFloat(protoReader);
                            continue;
                        case 8:
                            configBuilder.third = ProtocolNames.readFloat(protoReader);
                            continue;
                        case 9:
                            configBuilder.fourth = ProtocolNames.readFloat(protoReader);
                            continue;
                        default: {
                            int encoding = protoReader.fieldEncoding;
                            // Anything outside tags 1 to 9 is buffered by the builder.
                            configBuilder.addUnknownField(tag, encoding, DrawableBuilderFactory.adapterFor(encoding).decode(protoReader));
                            continue;
                        }
                    }
                }
                // The loop ends only at tag -1, so on the normal path this always pairs with the
                // beginMessage above.
                protoReader.endMessage(token);
                Object adapter = StickyDetailRunnable.ADAPTER;
                Size firstSize = configBuilder.firstSize;
                Size secondSize = configBuilder.secondSize;
                Float value = configBuilder.value;
                Mode mode = configBuilder.mode;
                Extra extra = configBuilder.extra;
                Float first = configBuilder.first;
                Float second = configBuilder.second;
                Float third = configBuilder.third;
                Float fourth = configBuilder.fourth;
                FieldBuffer fieldBuffer = configBuilder.unknownFieldsBuffer;
                // Same finishing step as for TextJoiner: buffered unknown fields become bytes
                // before the fields are copied into the result.
                if (fieldBuffer != null) {
                    configBuilder.unknownFields = fieldBuffer.readBytes(fieldBuffer.size);
                    configBuilder.unknownFieldsBuffer = null;
                    configBuilder.unknownFieldsWriter = null;
                }
                UnknownFields unknownFields = configBuilder.unknownFields;
                // The result takes the builder's fields as they stood when the loop ended, so a
                // Mode or Extra rejected with WireException appears only in unknownFields.
                return new StickyDetailRunnable(firstSize, secondSize, value, mode, extra, first, second, third, fourth, unknownFields);
            }
            case 10: {
                // Size has four optional floats at tags 1 to 4; it is the nested message in tags 1
                // and 2 of StickyDetailRunnable.
                UnknownFields unknownFields = UnknownFields.EMPTY;
                long token = protoReader.beginMessage();
                FieldBuffer fieldBuffer = null;
                ProtoWriter protoWriter = null;
                Float first = null;
                Float second = null;
                Float third = null;
                Float fourth = null;
                while (true) {
                    int tag = protoReader.nextTag();
                    if (tag == -1) {
                        protoReader.endMessage(token);
                        Object adapter = Size.ADAPTER;
                        if (fieldBuffer != null) {
                            unknownFields = fieldBuffer.readBytes(fieldBuffer.size);
                        }
                        return new Size(first, second, third, fourth, unknownFields);
                    }
                    if (tag == 1) {
                        first = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    if (tag == 2) {
                        second = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    if (tag == 3) {
                        third = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    if (tag == 4) {
                        fourth = ProtocolNames.readFloat(protoReader);
                        continue;
                    }
                    int encoding = protoReader.fieldEncoding;
                    Object fieldValue = DrawableBuilderFactory.adapterFor(encoding).decode(protoReader);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        if (fieldBuffer == null) {
                            fieldBuffer = new FieldBuffer();
                            protoWriter = new ProtoWriter(5, fieldBuffer);
                            protoWriter.writeBytes(unknownFields);
                            unknownFields = UnknownFields.EMPTY;
                        }
                        DrawableBuilderFactory.adapterFor(encoding).encodeField(protoWriter, tag, fieldValue);
                    } catch (IOException e) {
                        Logger2.logFailure();
                        break;
                    }
                }
                return null;
            }
            case 11: {
                // Tagged has a name at tag 1, repeated BatchEvent values at tag 2 and a text
                // string at tag 3.
                UnknownFields unknownFields = UnknownFields.EMPTY;
                List emptyList = Collections.EMPTY_LIST;
                // Created fresh for each decode, so every Tagged gets its own non-null list, which
                // is empty when tag 2 never occurs.
                MessageList batchEvents = new MessageList();
                long token = protoReader.beginMessage();
                String name = null;
                String text = null;
                FieldBuffer fieldBuffer = null;
                ProtoWriter protoWriter = null;
                while (true) {
                    int tag = protoReader.nextTag();
                    if (tag == -1) {
                        protoReader.endMessage(token);
                        Object adapter = Tagged.ADAPTER;
                        if (fieldBuffer != null) {
                            unknownFields = fieldBuffer.readBytes(fieldBuffer.size);
                        }
                        // The constructor takes its arguments as name, list and text, matching
                        // tags 1, 2 and 3.
                        return new Tagged(name, batchEvents, text, unknownFields);
                    }
                    // Fetched on each pass and shared by tags 1 and 3.
                    DownloadTaskCallback stringAdapter = FieldAdapter.STRING;
                    if (tag == 1) {
                        name = (String) stringAdapter.decode(protoReader);
                        continue;
                    }
                    if (tag == 2) {
                        // Each BatchEvent is decoded in full, including its own TextJoiner list,
                        // before the next tag is read.
                        batchEvents.add(BatchEvent.ADAPTER.decode(protoReader));
                        continue;
                    }
                    if (tag == 3) {
                        text = (String) stringAdapter.decode(protoReader);
                        continue;
                    }
                    int encoding = protoReader.fieldEncoding;
                    Object fieldValue = DrawableBuilderFactory.adapterFor(encoding).decode(protoReader);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        if (fieldBuffer == null) {
                            fieldBuffer = new FieldBuffer();
                            protoWriter = new ProtoWriter(5, fieldBuffer);
                            protoWriter.writeBytes(unknownFields);
                            unknownFields = UnknownFields.EMPTY;
                        }
                        DrawableBuilderFactory.adapterFor(encoding).encodeField(protoWriter, tag, fieldValue);
                    } catch (IOException e) {
                        Logger2.logFailure();
                        break;
                    }
                }
                return null;
            }
            default: {
                // Any kind other than 0 to 11, such as 12 or -1, decodes a StickyClickListener
                // with six optional floats at tags 1 to 6.
                UnknownFields unknownFields = UnknownFields.EMPTY;
                long token = protoReader.beginMessage();
                FieldBuffer fieldBuffer = null;
                Float first = null;
                Float second = null;
                Float third = null;
                Float fourth = null;
                Float fifth = null;
                Float sixth = null;
                ProtoWriter protoWriter = null;
                while (true) {
                    int tag = protoReader.nextTag();
                    if (tag == -1) {
                        protoReader.endMessage(token);
                        Object adapter = StickyClickListener.ADAPTER;
                        if (fieldBuffer != null) {
                            unknownFields = fieldBuffer.readBytes(fieldBuffer.size);
                        }
                        // The six floats reach the constructor in tag order, 1 to 6.
                        return new StickyClickListener(first, second, third, fourth, fifth, sixth, unknownFields);
                    }
                    // An inner switch selects the field; a continue inside it moves on to the next
                    // tag of the outer loop.
                    switch (tag) {
                        case 1:
                            first = ProtocolNames.readFloat(protoReader);
                            continue;
                        case 2:
                            second = ProtocolNames.readFloat(protoReader);
                            continue;
                        case 3:
                            third = ProtocolNames.readFloat(protoReader);
                            continue;
                        case 4:
                            fourth = ProtocolNames.readFloat(protoReader);
                            continue;
                        case 5:
                            fifth = ProtocolNames.readFloat(protoReader);
                            continue;
                        case 6:
                            sixth = ProtocolNames.readFloat(protoReader);
                            continue;
                        default: {
                            int encoding = protoReader.fieldEncoding;
                            Object fieldValue = DrawableBuilderFactory.adapterFor(encoding).decode(protoReader);
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                if (fieldBuffer == null) {
                                    fieldBuffer = new FieldBuffer();
                                    protoWriter = new ProtoWriter(5, fieldBuffer);
                                    protoWriter.writeBytes(unknownFields);
                                    unknownFields = UnknownFields.EMPTY;
                                }
                                DrawableBuilderFactory.adapterFor(encoding).encodeField(protoWriter, tag, fieldValue);
                            } catch (IOException e) {
                                Logger2.logFailure();
                                // Unlike the other cases, a failure here returns null directly
                                // from inside the switch instead of breaking out of the loop.
                                return null;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the number of bytes encode writes for obj: for each non-null field, the adapter's
     * encodedFieldSize for that tag, plus the size of the retained unknown bytes. Each case must
     * stay in step with the matching case of encode, with the same tags, adapters and null checks.
     */
    @Override
    public final int encodedSize(Object obj) {
        switch (this.kind) {
            case 0: {
                // For a map entry, the key at tag 1 and the value at tag 2 are both counted with
                // no null check, matching encode, which writes both unconditionally.
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                int keySize = FieldAdapter.STRING.encodedFieldSize(1, key);
                Object value = entry.getValue();
                return FieldAdapter.MAP_VALUE.encodedFieldSize(2, value) + keySize;
            }
            case 1: {
                EventInfo eventInfo = (EventInfo) obj;
                String name = eventInfo.name;
                // A null field adds 0. For an EventInfo with only name and third set, the trace is
                // STRING.encodedFieldSize(1, name) plus INTEGER.encodedFieldSize(4, third) plus
                // the unknown-field size; tags 2, 3 and 5 contribute nothing.
                int size = name != null ? FieldAdapter.STRING.encodedFieldSize(1, name) : 0;
                Integer first = eventInfo.first;
                // One INTEGER adapter serves tags 2 to 5, the same adapter encode uses for them.
                FieldAdapter intAdapter = FieldAdapter.INTEGER;
                size += first != null ? intAdapter.encodedFieldSize(2, first) : 0;
                Integer second = eventInfo.second;
                size += second != null ? intAdapter.encodedFieldSize(3, second) : 0;
                Integer third = eventInfo.third;
                size += third != null ? intAdapter.encodedFieldSize(4, third) : 0;
                Integer fourth = eventInfo.fourth;
                size += fourth != null ? intAdapter.encodedFieldSize(5, fourth) : 0;
                // Unknown bytes are counted as stored, since encode writes them unchanged.
                return eventInfo.unknownFields().size() + size;
            }
            case 2: {
                BatchEvent batchEvent = (BatchEvent) obj;
                Float value = batchEvent.value;
                int size = value != null ? FieldAdapter.FLOAT.encodedFieldSize(1, value) : 0;
                Bounds bounds = batchEvent.bounds;
                // Nested messages are sized by their own adapter, which counts their fields and
                // their unknown bytes in turn.
                size += bounds != null ? Bounds.ADAPTER.encodedFieldSize(2, bounds) : 0;
                StickyClickListener stickyClickListener = batchEvent.stickyClickListener;
                size += stickyClickListener != null ? StickyClickListener.ADAPTER.encodedFieldSize(3, stickyClickListener) : 0;
                String text = batchEvent.text;
                size += text != null ? FieldAdapter.STRING.encodedFieldSize(4, text) : 0;
                // The repeated list is sized with no null check, so textJoiners must be non-null;
                // decode always supplies a list.
                size = TextJoiner.ADAPTER.asRepeated().encodedFieldSize(5, batchEvent.textJoiners) + size;
                return batchEvent.unknownFields().size() + size;
            }
            case 3: {
                Bounds bounds = (Bounds) obj;
                Float first = bounds.first;
                FieldAdapter floatAdapter = FieldAdapter.FLOAT;
                // A Bounds with only first and third set adds FLOAT.encodedFieldSize for tags 1
                // and 3; tags 2 and 4 add 0.
                int size = first != null ? floatAdapter.encodedFieldSize(1, first) : 0;
                Float second = bounds.second;
                size += second != null ? floatAdapter.encodedFieldSize(2, second) : 0;
                Float third = bounds.third;
                size += third != null ? floatAdapter.encodedFieldSize(3, third) : 0;
                Float fourth = bounds.fourth;
                size += fourth != null ? floatAdapter.encodedFieldSize(4, fourth) : 0;
                return bounds.unknownFields().size() + size;
            }
            case 4: {
                Sizing sizing = (Sizing) obj;
                Float first = sizing.first;
                FieldAdapter floatAdapter = FieldAdapter.FLOAT;
                int size = first != null ? floatAdapter.encodedFieldSize(1, first) : 0;
                Float second = sizing.second;
                size += second != null ? floatAdapter.encodedFieldSize(2, second) : 0;
                Integer third = sizing.third;
                FieldAdapter intAdapter = FieldAdapter.INTEGER;
                // Tags 3 and 4 switch to INTEGER here, mirroring the varint reads in decode and
                // the INTEGER writes in encode.
                size += third != null ? intAdapter.encodedFieldSize(3, third) : 0;
                Integer fourth = sizing.fourth;
                size += fourth != null ? intAdapter.encodedFieldSize(4, fourth) : 0;
                return sizing.unknownFields().size() + size;
            }
            case 5: {
                Transform transform = (Transform) obj;
                Float first = transform.first;
                FieldAdapter floatAdapter = FieldAdapter.FLOAT;
                int size = first != null ? floatAdapter.encodedFieldSize(1, first) : 0;
                Float second = transform.second;
                size += second != null ? floatAdapter.encodedFieldSize(2, second) : 0;
                Float third = transform.third;
                size += third != null ? floatAdapter.encodedFieldSize(3, third) : 0;
                Float fourth = transform.fourth;
                size += fourth != null ? floatAdapter.encodedFieldSize(4, fourth) : 0;
                return transform.unknownFields().size() + size;
            }
            case 6: {
                TextJoiner textJoiner = (TextJoiner) obj;
                VloudEventListener vloudEventListener = textJoiner.vloudEventListener;
                // Sums the same six fields that encode writes, under tags 1, 10, 11, 2, 3 and 4.
                // The order of the terms does not change the total, but the tags must match
                // encode.
                int size = vloudEventListener != null ? VloudEventListener.ADAPTER.encodedFieldSize(1, vloudEventListener) : 0;
                StickyDetailRunnable stickyDetailRunnable = textJoiner.stickyDetailRunnable;
                size += stickyDetailRunnable != null ? StickyDetailRunnable.ADAPTER.encodedFieldSize(10, stickyDetailRunnable) : 0;
                StickyClickListener stickyClickListener = textJoiner.stickyClickListener;
                size += stickyClickListener != null ? StickyClickListener.ADAPTER.encodedFieldSize(11, stickyClickListener) : 0;
                Label label = textJoiner.label;
                // After decode, at most one of label, rect and transform is non-null, since
                // reading one clears the others. A TextJoiner constructed with several of them set
                // is sized, and written, with all of them.
                size += label != null ? Label.ADAPTER.encodedFieldSize(2, label) : 0;
                Rect rect = textJoiner.rect;
                size += rect != null ? Rect.ADAPTER.encodedFieldSize(3, rect) : 0;
                Transform transform = textJoiner.transform;
                size += transform != null ? Transform.ADAPTER.encodedFieldSize(4, transform) : 0;
                return textJoiner.unknownFields().size() + size;
            }
            case 7: {
                Rect rect = (Rect) obj;
                Float first = rect.first;
                FieldAdapter floatAdapter = FieldAdapter.FLOAT;
                int size = first != null ? floatAdapter.encodedFieldSize(1, first) : 0;
                Float second = rect.second;
                size += second != null ? floatAdapter.encodedFieldSize(2, second) : 0;
                Float third = rect.third;
                size += third != null ? floatAdapter.encodedFieldSize(3, third) : 0;
                Float fourth = rect.fourth;
                size += fourth != null ? floatAdapter.encodedFieldSize(4, fourth) : 0;
                Float fifth = rect.fifth;
                // The fifth float at tag 5, the field Rect has beyond Bounds and Size.
                size += fifth != null ? floatAdapter.encodedFieldSize(5, fifth) : 0;
                return rect.unknownFields().size() + size;
            }
            case 8: {
                Label label = (Label) obj;
                String text = label.text;
                // A Label's size is just its optional string plus its unknown bytes.
                int size = text != null ? FieldAdapter.STRING.encodedFieldSize(1, text) : 0;
                return label.unknownFields().size() + size;
            }
            case 9: {
                StickyDetailRunnable stickyDetailRunnable = (StickyDetailRunnable) obj;
                Size firstSize = stickyDetailRunnable.firstSize;
                // Size.ADAPTER sizes both nested Size fields, at tags 1 and 2.
                FieldAdapter sizeAdapter = Size.ADAPTER;
                int size = firstSize != null ? sizeAdapter.encodedFieldSize(1, firstSize) : 0;
                Size secondSize = stickyDetailRunnable.secondSize;
                size += secondSize != null ? sizeAdapter.encodedFieldSize(2, secondSize) : 0;
                Float value = stickyDetailRunnable.value;
                FieldAdapter floatAdapter = FieldAdapter.FLOAT;
                size += value != null ? floatAdapter.encodedFieldSize(3, value) : 0;
                Mode mode = stickyDetailRunnable.mode;
                // Mode and Extra are sized through their own adapters under tags 4 and 5.
                size += mode != null ? Mode.ADAPTER.encodedFieldSize(4, mode) : 0;
                Extra extra = stickyDetailRunnable.extra;
                size += extra != null ? Extra.ADAPTER.encodedFieldSize(5, extra) : 0;
                Float first = stickyDetailRunnable.first;
                // Tags 6 to 9 reuse the FLOAT adapter taken for tag 3.
                size += first != null ? floatAdapter.encodedFieldSize(6, first) : 0;
                Float second = stickyDetailRunnable.second;
                size += second != null ? floatAdapter.encodedFieldSize(7, second) : 0;
                Float third = stickyDetailRunnable.third;
                size += third != null ? floatAdapter.encodedFieldSize(8, third) : 0;
                Float fourth = stickyDetailRunnable.fourth;
                size += fourth != null ? floatAdapter.encodedFieldSize(9, fourth) : 0;
                return stickyDetailRunnable.unknownFields().size() + size;
            }
            case 10: {
                Size sizeMessage = (Size) obj;
                Float first = sizeMessage.first;
                FieldAdapter floatAdapter = FieldAdapter.FLOAT;
                int size = first != null ? floatAdapter.encodedFieldSize(1, first) : 0;
                Float second = sizeMessage.second;
                size += second != null ? floatAdapter.encodedFieldSize(2, second) : 0;
                Float third = sizeMessage.third;
                size += third != null ? floatAdapter.encodedFieldSize(3, third) : 0;
                Float fourth = sizeMessage.fourth;
                size += fourth != null ? floatAdapter.encodedFieldSize(4, fourth) : 0;
                return sizeMessage.unknownFields().size() + size;
            }
            case 11: {
                Tagged tagged = (Tagged) obj;
                String name = tagged.name;
                FieldAdapter stringAdapter = FieldAdapter.STRING;
                int size = name != null ? stringAdapter.encodedFieldSize(1, name) : 0;
                // The repeated BatchEvent list sits between name and text. Like textJoiners, it is
                // sized without a null check, so batchEvents must be non-null.
                size = BatchEvent.ADAPTER.asRepeated().encodedFieldSize(2, tagged.batchEvents) + size;
                String text = tagged.text;
                size += text != null ? stringAdapter.encodedFieldSize(3, text) : 0;
                return tagged.unknownFields().size() + size;
            }
            default: {
                StickyClickListener stickyClickListener = (StickyClickListener) obj;
                Float first = stickyClickListener.first;
                FieldAdapter floatAdapter = FieldAdapter.FLOAT;
                // The default kind sizes a StickyClickListener's six floats at tags 1 to 6.
                int size = first != null ? floatAdapter.encodedFieldSize(1, first) : 0;
                Float second = stickyClickListener.second;
                size += second != null ? floatAdapter.encodedFieldSize(2, second) : 0;
                Float third = stickyClickListener.third;
                size += third != null ? floatAdapter.encodedFieldSize(3, third) : 0;
                Float fourth = stickyClickListener.fourth;
                size += fourth != null ? floatAdapter.encodedFieldSize(4, fourth) : 0;
                Float fifth = stickyClickListener.fifth;
                size += fifth != null ? floatAdapter.encodedFieldSize(5, fifth) : 0;
                Float sixth = stickyClickListener.sixth;
                size += sixth != null ? floatAdapter.encodedFieldSize(6, sixth) : 0;
                return stickyClickListener.unknownFields().size() + size;
            }
        }
    }

    /**
     * Writes obj's non-null fields in a fixed order, with the tags decode expects, then appends
     * the retained unknown bytes unchanged. Because unknown bytes always come last, unknown fields
     * that sat between known ones in the input are written after them.
     */
    @Override
    public final void encode(ProtoWriter protoWriter, Object obj) {
        switch (this.kind) {
            case 0: {
                Map.Entry entry = (Map.Entry) obj;
                // Key and value are written unconditionally; a null key or value is passed
                // straight to the adapters.
                FieldAdapter.STRING.encodeField(protoWriter, 1, entry.getKey());
                FieldAdapter.MAP_VALUE.encodeField(protoWriter, 2, entry.getValue());
                return;
            }
            case 1: {
                EventInfo eventInfo = (EventInfo) obj;
                String name = eventInfo.name;
                if (name != null) {
                    FieldAdapter.STRING.encodeField(protoWriter, 1, name);
                }
                Integer first = eventInfo.first;
                if (first != null) {
                    FieldAdapter.INTEGER.encodeField(protoWriter, 2, first);
                }
                Integer second = eventInfo.second;
                if (second != null) {
                    FieldAdapter.INTEGER.encodeField(protoWriter, 3, second);
                }
                Integer third = eventInfo.third;
                if (third != null) {
                    FieldAdapter.INTEGER.encodeField(protoWriter, 4, third);
                }
                Integer fourth = eventInfo.fourth;
                if (fourth != null) {
                    FieldAdapter.INTEGER.encodeField(protoWriter, 5, fourth);
                }
                // Unknown bytes follow the known fields. Decode accepts tags in any order, so this
                // layout reads back into the same EventInfo.
                protoWriter.writeBytes(eventInfo.unknownFields());
                return;
            }
            case 2: {
                BatchEvent batchEvent = (BatchEvent) obj;
                Float value = batchEvent.value;
                if (value != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 1, value);
                }
                Bounds bounds = batchEvent.bounds;
                if (bounds != null) {
                    // The nested Bounds is written as a field under tag 2 by its own adapter.
                    Bounds.ADAPTER.encodeField(protoWriter, 2, bounds);
                }
                StickyClickListener stickyClickListener = batchEvent.stickyClickListener;
                if (stickyClickListener != null) {
                    StickyClickListener.ADAPTER.encodeField(protoWriter, 3, stickyClickListener);
                }
                String text = batchEvent.text;
                if (text != null) {
                    FieldAdapter.STRING.encodeField(protoWriter, 4, text);
                }
                // The whole list goes through the repeated form of TextJoiner.ADAPTER under tag 5.
                // Decode appends each tag 5 entry as it arrives, so the list comes back in the
                // order the entries are written.
                TextJoiner.ADAPTER.asRepeated().encodeField(protoWriter, 5, batchEvent.textJoiners);
                protoWriter.writeBytes(batchEvent.unknownFields());
                return;
            }
            case 3: {
                Bounds bounds = (Bounds) obj;
                Float first = bounds.first;
                if (first != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 1, first);
                }
                Float second = bounds.second;
                if (second != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 2, second);
                }
                Float third = bounds.third;
                if (third != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 3, third);
                }
                Float fourth = bounds.fourth;
                if (fourth != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 4, fourth);
                }
                protoWriter.writeBytes(bounds.unknownFields());
                return;
            }
            case 4: {
                Sizing sizing = (Sizing) obj;
                Float first = sizing.first;
                if (first != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 1, first);
                }
                Float second = sizing.second;
                if (second != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 2, second);
                }
                Integer third = sizing.third;
                if (third != null) {
                    // Sizing writes tags 3 and 4 with INTEGER, the counterpart of the varint reads
                    // in decode.
                    FieldAdapter.INTEGER.encodeField(protoWriter, 3, third);
                }
                Integer fourth = sizing.fourth;
                if (fourth != null) {
                    FieldAdapter.INTEGER.encodeField(protoWriter, 4, fourth);
                }
                // The unknown bytes come last, after the four Sizing fields.
                protoWriter.writeBytes(sizing.unknownFields());
                return;
            }
            case 5: {
                Transform transform = (Transform) obj;
                Float first = transform.first;
                if (first != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 1, first);
                }
                Float second = transform.second;
                if (second != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 2, second);
                }
                Float third = transform.third;
                if (third != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 3, third);
                }
                Float fourth = transform.fourth;
                if (fourth != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 4, fourth);
                }
                protoWriter.writeBytes(transform.unknownFields());
                return;
            }
            case 6: {
                TextJoiner textJoiner = (TextJoiner) obj;
                VloudEventListener vloudEventListener = textJoiner.vloudEventListener;
                if (vloudEventListener != null) {
                    // Output order is tag 1, then 10 and 11, then 2, 3 and 4. Decode accepts any
                    // order, so this affects only the byte layout.
                    VloudEventListener.ADAPTER.encodeField(protoWriter, 1, vloudEventListener);
                }
                StickyDetailRunnable stickyDetailRunnable = textJoiner.stickyDetailRunnable;
                if (stickyDetailRunnable != null) {
                    StickyDetailRunnable.ADAPTER.encodeField(protoWriter, 10, stickyDetailRunnable);
                }
                StickyClickListener stickyClickListener = textJoiner.stickyClickListener;
                if (stickyClickListener != null) {
                    StickyClickListener.ADAPTER.encodeField(protoWriter, 11, stickyClickListener);
                }
                Label label = textJoiner.label;
                if (label != null) {
                    // If more than one of label, rect and transform is set, each is written.
                    // Decoding the result keeps only the last one read, which is transform when
                    // all three are present.
                    Label.ADAPTER.encodeField(protoWriter, 2, label);
                }
                Rect rect = textJoiner.rect;
                if (rect != null) {
                    Rect.ADAPTER.encodeField(protoWriter, 3, rect);
                }
                Transform transform = textJoiner.transform;
                if (transform != null) {
                    Transform.ADAPTER.encodeField(protoWriter, 4, transform);
                }
                protoWriter.writeBytes(textJoiner.unknownFields());
                return;
            }
            case 7: {
                Rect rect = (Rect) obj;
                Float first = rect.first;
                if (first != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 1, first);
                }
                Float second = rect.second;
                if (second != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 2, second);
                }
                Float third = rect.third;
                if (third != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 3, third);
                }
                Float fourth = rect.fourth;
                if (fourth != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 4, fourth);
                }
                Float fifth = rect.fifth;
                if (fifth != null) {
                    // Tag 5 is the extra float that Rect carries.
                    FieldAdapter.FLOAT.encodeField(protoWriter, 5, fifth);
                }
                protoWriter.writeBytes(rect.unknownFields());
                return;
            }
            case 8: {
                Label label = (Label) obj;
                String text = label.text;
                if (text != null) {
                    // A null text writes nothing, so an empty Label encodes as its unknown bytes
                    // alone.
                    FieldAdapter.STRING.encodeField(protoWriter, 1, text);
                }
                protoWriter.writeBytes(label.unknownFields());
                return;
            }
            case 9: {
                StickyDetailRunnable stickyDetailRunnable = (StickyDetailRunnable) obj;
                Size firstSize = stickyDetailRunnable.firstSize;
                if (firstSize != null) {
                    // Both Size fields go through Size.ADAPTER, under tags 1 and 2.
                    Size.ADAPTER.encodeField(protoWriter, 1, firstSize);
                }
                Size secondSize = stickyDetailRunnable.secondSize;
                if (secondSize != null) {
                    Size.ADAPTER.encodeField(protoWriter, 2, secondSize);
                }
                Float value = stickyDetailRunnable.value;
                if (value != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 3, value);
                }
                Mode mode = stickyDetailRunnable.mode;
                if (mode != null) {
                    // A Mode kept as an unknown field during decode is null here; its value
                    // returns through the unknown bytes written at the end.
                    Mode.ADAPTER.encodeField(protoWriter, 4, mode);
                }
                Extra extra = stickyDetailRunnable.extra;
                if (extra != null) {
                    Extra.ADAPTER.encodeField(protoWriter, 5, extra);
                }
                Float first = stickyDetailRunnable.first;
                if (first != null) {
                    // Tags 6 to 9 hold the four floats and are written after Mode and Extra.
                    FieldAdapter.FLOAT.encodeField(protoWriter, 6, first);
                }
                Float second = stickyDetailRunnable.second;
                if (second != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 7, second);
                }
                Float third = stickyDetailRunnable.third;
                if (third != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 8, third);
                }
                Float fourth = stickyDetailRunnable.fourth;
                if (fourth != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 9, fourth);
                }
                protoWriter.writeBytes(stickyDetailRunnable.unknownFields());
                return;
            }
            case 10: {
                Size size = (Size) obj;
                Float first = size.first;
                if (first != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 1, first);
                }
                Float second = size.second;
                if (second != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 2, second);
                }
                Float third = size.third;
                if (third != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 3, third);
                }
                Float fourth = size.fourth;
                if (fourth != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 4, fourth);
                }
                protoWriter.writeBytes(size.unknownFields());
                return;
            }
            case 11: {
                Tagged tagged = (Tagged) obj;
                String name = tagged.name;
                if (name != null) {
                    FieldAdapter.STRING.encodeField(protoWriter, 1, name);
                }
                // The BatchEvent list is written between name and text, the order also used in
                // encodedSize.
                BatchEvent.ADAPTER.asRepeated().encodeField(protoWriter, 2, tagged.batchEvents);
                String text = tagged.text;
                if (text != null) {
                    FieldAdapter.STRING.encodeField(protoWriter, 3, text);
                }
                protoWriter.writeBytes(tagged.unknownFields());
                return;
            }
            default: {
                // The fallback kind writes StickyClickListener's six floats at tags 1 to 6, then
                // its unknown bytes.
                StickyClickListener stickyClickListener = (StickyClickListener) obj;
                Float first = stickyClickListener.first;
                if (first != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 1, first);
                }
                Float second = stickyClickListener.second;
                if (second != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 2, second);
                }
                Float third = stickyClickListener.third;
                if (third != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 3, third);
                }
                Float fourth = stickyClickListener.fourth;
                if (fourth != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 4, fourth);
                }
                Float fifth = stickyClickListener.fifth;
                if (fifth != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 5, fifth);
                }
                Float sixth = stickyClickListener.sixth;
                if (sixth != null) {
                    FieldAdapter.FLOAT.encodeField(protoWriter, 6, sixth);
                }
                protoWriter.writeBytes(stickyClickListener.unknownFields());
                return;
            }
        }
    }
}
