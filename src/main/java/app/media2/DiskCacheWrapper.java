/*
 * Bundles four unrelated jobs on five untyped fields, each cast differently by the methods that
 * use it: a linked GL shader program, a reader for program map table sections, a keyed disk cache,
 * and a local HTTP server with URL building. The two-argument constructor builds the shader role;
 * getInstance and the no-argument constructor give an empty object for the cache, packet and
 * server roles. handlePacket rebuilds its track tables from each section and prepares new outputs.
 * put2, get2 and delete hash keys through keyGenerator and open the cache lazily. buildUrl calls
 * getLocalIp, which calls findLanIp, and restarts the server through startServer when needed. Each
 * instance must only be used by methods whose casts match what its fields hold.
 */
package app.media2;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import androidx.appcompat.app.s;
import androidx.room.i_2;

import com.journeyapps.barcodescanner.n_2;

import app.parse.BitReader;

import app.text.TextJoiner;

import app.plugins.Descriptor;
import app.plugins.PacketHandler;
import app.plugins.ResultData;
import app.plugins.StreamOutput;
import app.plugins.StreamState;

import app.device.ParamEncoder;
import app.log.AppLogger;
import app.sink.LogSink;
import app.format.LogFormatter;
import app.whiteboard.listeners.ProtocolNames;
import app.transform.Encoder;
import app.transform.Key2;
import app.holder.ObjectHolder;
import app.cast.CastDispatcher;
import app.download.DownloadTask2;
import app.cache.CacheConfig;
import response.RangeResponse;
import response.ServerStartTask;
import app.relation.RelationCallback;
import app.gl.Uniform;
import app.frame.Frame;
import app.media.MediaConstants;
import app.media.MediaException;
import app.media.MediaLog;
import app.media.PacketBuffer;
import app.media.Track;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

public final class DiskCacheWrapper implements ConsumerAdapter, PacketHandler {
   /**
    * Created on the first getInstance call with port 8091, then returned on every later call.
    */
   public static DiskCacheWrapper defaultInstance;
   public static DiskCacheWrapper instance;
   /**
    * Holds a name-to-attribute map in the shader role, a track-id-to-PID table in handlePacket,
    * and the cache directory File for getDiskCache. In buildUrl it holds an IP string that is
    * compared with the current local IP.
    */
   public Object cacheDir;
   /**
    * Holds a name-to-uniform map in the shader role and the StreamState in handlePacket. It holds
    * the opened CacheConfig once getDiskCache has run, and the service IP written by startServer
    * and read by findLanIp.
    */
   public Object diskCache;
   /**
    * Holds the uniform array in the shader role and a track-id-to-output SparseArray in
    * handlePacket. It holds the CastDispatcher that turns keys into cache names in the cache role,
    * and the Context used by getLocalIp.
    */
   public Object keyGenerator;
   /**
    * Holds the attribute array in the shader role and the scratch BitReader in handlePacket. It
    * holds the DownloadTask2 with per-key write locks in the cache role, and the RangeResponse
    * HTTP server, or null, in the server role.
    */
   public Object server;
   /**
    * Holds the GL program id in the shader role and the second argument to CacheConfig.open. It is
    * the HTTP port written into built URLs, and in handlePacket the PID whose output is removed
    * after each table outside mode 2.
    */
   public int port;

   /**
    * Compiles both sources into one program, links it and makes it current, then indexes every
    * active attribute and uniform both by position and by name. A compile or link failure goes to
    * MediaLog.check together with the GL info log.
    */
   public DiskCacheWrapper(String vertexShader, String fragmentShader) throws MediaException {
      // Every later GL call on this instance uses this id, so it must stay unchanged.
      this.port = GLES20.glCreateProgram();
      MediaLog.checkGlError();
      compileAndAttach(this.port, 35633, vertexShader);
      compileAndAttach(this.port, 35632, fragmentShader);
      GLES20.glLinkProgram(this.port);
      int[] values = new int[1];
      GLES20.glGetProgramiv(this.port, 35714, values, 0);
      boolean linked = false;
      // Only a status of exactly 1 counts as linked; the info log is read either way and shows up
      // only in the failure message.
      if (values[0] == 1) {
         linked = true;
      }

      StringBuilder message = new StringBuilder();
      String programLog = GLES20.glGetProgramInfoLog(this.port);
      MediaLog.check(message.append("Unable to link shader program: \n").append(programLog).toString(), linked);
      // The program is made current before the enumeration and stays current after construction.
      GLES20.glUseProgram(this.port);
      this.cacheDir = new HashMap();
      values = new int[1];
      // The active attribute count sizes the array, so array slot i matches GL attribute index i.
      GLES20.glGetProgramiv(this.port, 35721, values, 0);
      this.server = new RelationCallback[values[0]];

      int index;
      for(index = 0; index < values[0]; ++index) {
         int[] maxLength = new int[1];
         // This is the longest name length including its terminator, and it is used as the buffer
         // size.
         GLES20.glGetProgramiv(this.port, 35722, maxLength, 0);
         byte[] nameBytes = new byte[maxLength[0]];
         // If no zero byte is found, the whole buffer counts as the name; a 16-byte buffer holding
         // "aPos" and then zeros gives a length of 4.
         int nameLength = maxLength[0];
         GLES20.glGetActiveAttrib(this.port, index, nameLength, new int[1], 0, new int[1], 0, new int[1], 0, nameBytes, 0);

         // The name ends at the first zero byte.
         int position;
         for(position = 0; position < nameBytes.length; ++position) {
            if (nameBytes[position] == 0) {
               nameLength = position;
               break;
            }
         }

         String name = new String(nameBytes, 0, nameLength);
         GLES20.glGetAttribLocation(this.port, name);
         // The same object goes into the array slot and the map entry, so lookups by index and by
         // name return one instance.
         RelationCallback attribute = new RelationCallback();
         ((RelationCallback[])this.server)[index] = attribute;
         ((HashMap)this.cacheDir).put(name, attribute);
      }

      this.diskCache = new HashMap();
      values = new int[1];
      GLES20.glGetProgramiv(this.port, 35718, values, 0);
      // The active uniform count sizes this array the same way as the attribute array.
      this.keyGenerator = new Uniform[values[0]];

      for(index = 0; index < values[0]; ++index) {
         int[] maxLength = new int[1];
         GLES20.glGetProgramiv(this.port, 35719, maxLength, 0);
         int program = this.port;
         int nameLength = maxLength[0];
         int[] type = new int[1];
         int bufferSize = maxLength[0];
         byte[] nameBytes = new byte[bufferSize];
         GLES20.glGetActiveUniform(program, index, bufferSize, new int[1], 0, new int[1], 0, type, 0, nameBytes, 0);

         // The name ends at the first zero byte.
         int position;
         for(position = 0; position < nameBytes.length; ++position) {
            if (nameBytes[position] == 0) {
               nameLength = position;
               break;
            }
         }

         String name = new String(nameBytes, 0, nameLength);
         GLES20.glGetUniformLocation(this.port, name);
         Uniform uniform = new Uniform();
         ((Uniform[])this.keyGenerator)[index] = uniform;
         ((HashMap)this.diskCache).put(name, uniform);
      }

      // This check covers all the queries made during both enumerations.
      MediaLog.checkGlError();
   }

   /**
    * Creates and compiles one shader and attaches it to the program. On failure the message is the
    * info log followed by the full source, so the failing line can be found. Deleting the shader
    * right after attaching only flags it, because GL keeps an attached shader alive until it is
    * detached.
    */
   public static void compileAndAttach(int program, int shaderType, String source) throws MediaException {
      int shader = GLES20.glCreateShader(shaderType);
      GLES20.glShaderSource(shader, source);
      GLES20.glCompileShader(shader);
      boolean compiled = true;
      int[] status = new int[]{0};
      GLES20.glGetShaderiv(shader, 35713, status, 0);
      // Only a status of exactly 1 counts as compiled.
      if (status[0] != 1) {
         compiled = false;
      }

      StringBuilder message = new StringBuilder();
      String shaderLog = GLES20.glGetShaderInfoLog(shader);
      MediaLog.check(message.append(shaderLog).append(", source: \n").append(source).toString(), compiled);
      GLES20.glAttachShader(program, shader);
      GLES20.glDeleteShader(shader);
      MediaLog.checkGlError();
   }

   /**
    * Only port is set on the default instance; the other fields stay null until the server and
    * cache methods assign them.
    */
   public static DiskCacheWrapper getInstance() {
      if (defaultInstance == null) {
         DiskCacheWrapper wrapper = new DiskCacheWrapper();
         wrapper.port = 8091;
         defaultInstance = wrapper;
      }

      return defaultInstance;
   }

   public static int ipToInt(String ip) {
      int result;
      try {
         byte[] address = InetAddress.getByName(ip).getAddress();
         result = 0;

         for(int i = 0; i < address.length; ++i) {
            // Byte i moves to bit 24 - 8i. Masking with 255 stops bytes above 127 from
            // sign-extending over the higher bits.
            result |= (address[i] & 255) << 24 - i * 8;
         }
      } catch (Exception e) {
         AppLogger.error("ZenlerenServerInstance", "ipToInt exception ", e);
         result = 0;
      }

      return result;
   }

   // Reads a program map table section and sets up an output for each elementary stream.
   @Override
   public void handlePacket(PacketBuffer sectionData) {
      // The fields are read here in their packet-handling role; each section rewrites the two
      // track tables.
      SparseArray trackArray = (SparseArray)this.keyGenerator;
      SparseIntArray trackPids = (SparseIntArray)this.cacheDir;
      BitReader scratch = (BitReader)this.server;
      StreamState state = (StreamState)this.diskCache;
      SparseArray outputs = state.outputs;
      SparseBooleanArray seenPids = state.seenPids;
      com.google.android.flexbox.c_2 factory = state.factory;
      List tracks = state.tracks;
      int mode = state.mode;
      // A section whose first byte is not 2 is ignored.
      if (sectionData.readUnsignedByte() == 2) {
         Track track;
         // Outside modes 1 and 2, and unless exactly one table is still pending, each table gets a
         // new Track that reuses the first Track's id. Otherwise the first Track is reused.
         if (mode != 1 && mode != 2 && state.pending != 1) {
            track = new Track(((Track)tracks.get(0)).getId());
            tracks.add(track);
         } else {
            track = (Track)tracks.get(0);
         }

         // The section is parsed only when the top bit of this byte is set.
         if ((sectionData.readUnsignedByte() & 128) != 0) {
            sectionData.skip(1);
            int programNumber = sectionData.readUnsignedShort();
            sectionData.skip(3);
            sectionData.readBytes(0, 2, scratch.buffer);
            scratch.setBitOffset(0);
            scratch.skipBits(3);
            // The two bytes hold 3 skipped bits and then a 13-bit PID, which is stored as pcrPid.
            state.pcrPid = scratch.readBits(13);
            sectionData.readBytes(0, 2, scratch.buffer);
            scratch.setBitOffset(0);
            scratch.skipBits(4);
            // The 12-bit program info length is skipped as a whole, so program-level descriptors
            // are never read.
            sectionData.skip(scratch.readBits(12));
            // In mode 2 the output for stream type 21 is created and prepared only once per state.
            // Later tables reuse it rather than asking the factory again.
            if (mode == 2 && state.sdtStream == null) {
               StreamOutput sdtOutput = factory.a(21, new n_2(21, (String)null, 0, (ArrayList)null, MediaConstants.EMPTY_DATA));
               state.sdtStream = sdtOutput;
               if (sdtOutput != null) {
                  sdtOutput.prepare(track, state.output, new ResultData(programNumber, 21, 8192));
               }
            }

            trackArray.clear();
            trackPids.clear();

            // Each entry uses 5 header bytes plus its descriptors. Two entries with 6 descriptor
            // bytes each take 22 bytes and bring remaining to 0.
            int remaining = sectionData.remaining();
            while (remaining > 0) {
               // The 5 header bytes hold an 8-bit stream type, 3 skipped bits, a 13-bit PID, 4
               // skipped bits and a 12-bit descriptor length.
               sectionData.readBytes(0, 5, scratch.buffer);
               scratch.setBitOffset(0);
               int streamType = scratch.readBits(8);
               scratch.skipBits(3);
               int elementaryPid = scratch.readBits(13);
               scratch.skipBits(4);
               int infoLength = scratch.readBits(12);
               int descriptorsStart = sectionData.position;
               int descriptorsEnd = descriptorsStart + infoLength;
               int descriptorStreamType = -1;
               String language = null;
               ArrayList subtitleDescriptors = null;
               int audioType = 0;

               // Descriptors are tag-length pairs. A descriptor whose length would run past the
               // entry ends the scan early.
               while (sectionData.position < descriptorsEnd) {
                  int tag = sectionData.readUnsignedByte();
                  int length = sectionData.readUnsignedByte();
                  int nextPosition = sectionData.position + length;
                  if (nextPosition > descriptorsEnd) {
                     break;
                  }

                  if (tag == 5) {
                     // Registration descriptor: the format identifier names the stream type.
                     long formatIdentifier = sectionData.readUnsignedInt();
                     if (formatIdentifier == 1094921523L) {
                        descriptorStreamType = 129;
                     } else if (formatIdentifier == 1161904947L) {
                        descriptorStreamType = 135;
                     } else if (formatIdentifier == 1094921524L) {
                        descriptorStreamType = 172;
                     } else if (formatIdentifier == 1212503619L) {
                        descriptorStreamType = 36;
                     }
                  } else if (tag == 106) {
                     descriptorStreamType = 129;
                  } else if (tag == 122) {
                     descriptorStreamType = 135;
                  } else if (tag == 127) {
                     // An extension descriptor picks the stream type from its next byte.
                     int extensionTag = sectionData.readUnsignedByte();
                     if (extensionTag == 21) {
                        descriptorStreamType = 172;
                     } else if (extensionTag == 14) {
                        descriptorStreamType = 136;
                     } else if (extensionTag == 33) {
                        descriptorStreamType = 139;
                     }
                  } else if (tag == 123) {
                     descriptorStreamType = 138;
                  } else if (tag == 10) {
                     // Reads a 3-byte language string, trimmed, and then one audio-type byte.
                     language = sectionData.readString(3, StandardCharsets.UTF_8).trim();
                     audioType = sectionData.readUnsignedByte();
                  } else if (tag == 89) {
                     // Each subtitle item takes 8 bytes: 3 language bytes, one skipped byte, and 4
                     // bytes kept as initialization data.
                     subtitleDescriptors = new ArrayList();
                     while (sectionData.position < nextPosition) {
                        String subtitleLanguage = sectionData.readString(3, StandardCharsets.UTF_8).trim();
                        sectionData.readUnsignedByte();
                        byte[] initializationData = new byte[4];
                        sectionData.readBytes(0, 4, initializationData);
                        subtitleDescriptors.add(new Descriptor(subtitleLanguage, initializationData));
                     }

                     descriptorStreamType = 89;
                  } else if (tag == 111) {
                     descriptorStreamType = 257;
                  }

                  // Moves to the next descriptor even when the tag was unknown or only partly
                  // read.
                  sectionData.skip(nextPosition - sectionData.position);
               }

               // Realigns to the end of the entry, including after a break on a truncated
               // descriptor.
               sectionData.setPosition(descriptorsEnd);
               // The raw descriptor bytes travel with the derived type, language, audio type and
               // subtitle list, so the factory can inspect them.
               n_2 streamInfo = new n_2(descriptorStreamType, language, audioType, subtitleDescriptors, Arrays.copyOfRange(sectionData.data, descriptorsStart, descriptorsEnd));
               // Stream types 5 and 6 take the type found in the descriptors, which stays -1 when
               // no tag matched.
               if (streamType == 6 || streamType == 5) {
                  streamType = descriptorStreamType;
               }

               infoLength += 5;
               remaining -= infoLength;
               int trackId;
               // Mode 2 keeps one track per stream type; the other modes keep one track per PID.
               if (mode == 2) {
                  trackId = streamType;
               } else {
                  trackId = elementaryPid;
               }

               // Ids already set up by an earlier table are left out, so each id gets its output
               // only once.
               if (!seenPids.get(trackId)) {
                  StreamOutput output;
                  if (mode == 2 && streamType == 21) {
                     output = state.sdtStream;
                  } else {
                     output = factory.a(streamType, streamInfo);
                  }

                  // In mode 2, when several PIDs carry one stream type, the lowest PID wins. The
                  // default 8192 is higher than any 13-bit PID, so the first PID always enters;
                  // PIDs 0x101 and then 0x100 end with 0x100.
                  if (mode != 2 || elementaryPid < trackPids.get(trackId, 8192)) {
                     trackPids.put(trackId, elementaryPid);
                     trackArray.put(trackId, output);
                  }
               }
            }

            // The index i in trackArray pairs with the index i in trackPids. Both are filled with
            // the same keys at the same time, and SparseArrays keep their keys sorted.
            int size = trackPids.size();

            for(int i = 0; i < size; ++i) {
               int trackId = trackPids.keyAt(i);
               int pid = trackPids.valueAt(i);
               seenPids.put(trackId, true);
               state.activePids.put(pid, true);
               StreamOutput output = (StreamOutput)trackArray.valueAt(i);
               if (output != null) {
                  // The shared type-21 output was already prepared above, so it is not prepared a
                  // second time.
                  if (output != state.sdtStream) {
                     output.prepare(track, state.output, new ResultData(programNumber, trackId, 8192));
                  }

                  outputs.put(pid, output);
               }
            }

            // In mode 2 the output is flushed and pending is cleared only on the first table.
            if (mode == 2) {
               if (!state.started) {
                  state.output.flush();
                  state.pending = 0;
                  state.started = true;
               }
            } else {
               // In the other modes, pending counts down once per table. When it reaches 0 the
               // output is flushed and marked started; in mode 1 it is 0 at once, so every table
               // flushes.
               outputs.remove(this.port);
               int pending;
               if (mode == 1) {
                  pending = 0;
               } else {
                  pending = state.pending - 1;
               }

               state.pending = pending;
               if (pending == 0) {
                  state.output.flush();
                  state.started = true;
               }
            }
         }
      }

   }

   @Override
   public void onPrepare(Track track, Frame frame, ResultData resultData) {
   }

   /**
    * Writes one entry under a per-key lock. The key is hashed to a cache name, and a pooled lock
    * entry is found or created. The encoder then writes into the editor's file while the lock is
    * held. The edit is committed only when encode returns true, and the finally block releases the
    * key on every path, including the early return.
    */
   @Override
   public void put2(Key2 key, ObjectHolder writer) {
      String safeKey = ((CastDispatcher)this.keyGenerator).computeCacheKey(key);
      DownloadTask2 writeLocker = (DownloadTask2)this.server;
      LockEntry entry;
      // Lookup and counting happen under the locker's monitor, so concurrent writers for one key
      // share one entry. The pool is polled under its own monitor.
      synchronized(writeLocker) {
         entry = (LockEntry)((HashMap)writeLocker.locks).get(key);
         if (entry == null) {
            DownloadTaskCallback entryPool = (DownloadTaskCallback)writeLocker.callback;
            synchronized(entryPool.pool) {
               entry = (LockEntry)entryPool.pool.poll();
            }

            if (entry == null) {
               entry = new LockEntry();
            }

            ((HashMap)writeLocker.locks).put(key, entry);
         }

         ++entry.count;
      }

      // The lock is taken outside the monitor, so a writer blocked on one key does not hold up
      // lookups for other keys.
      entry.lock.lock();

      try {
         try {
            i_2 editor = this.getDiskCache().edit(safeKey);
            if (editor == null) {
               return;
            }

            try {
               File file = editor.e();
               BufferedOutputStream stream = null;
               boolean written;
               try {
                  stream = new BufferedOutputStream(new FileOutputStream(file));
                  written = ((Encoder)writer.value).encode(writer.extra, stream);
               } catch (FileNotFoundException e) {
                  if (Log.isLoggable("DecodeJob", 3)) {
                     Log.d("DecodeJob", "Failed to find file to write to disk cache", e);
                  }

                  written = false;
               } finally {
                  // The stream is closed before the commit so that buffered bytes reach the file;
                  // an error on close is ignored.
                  if (stream != null) {
                     try {
                        stream.close();
                     } catch (IOException ignored) {
                     }
                  }
               }

               if (written) {
                  // After the commit the editor's b flag is set, which the finally block below
                  // checks.
                  CacheConfig.commit((CacheConfig)editor.e, editor, true);
                  editor.b = true;
               }
            } finally {
               // When the flag was not set, editor.b() is called and any IOException from it is
               // ignored.
               if (!editor.b) {
                  try {
                     editor.b();
                  } catch (IOException ignored) {
                  }
               }
            }
         } catch (IOException e) {
            // IOExceptions from opening or editing the cache are only logged at warn level and
            // never rethrown.
            if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
               Log.w("DiskLruCacheWrapper", "Unable to put to disk cache", e);
            }
         }
      } finally {
         ((DownloadTask2)this.server).release(key);
      }
   }

   @Override
   public void delete(Key2 key) {
      // Removes the entry stored under the hashed key; an IOException is logged rather than
      // thrown.
      String safeKey = ((CastDispatcher)this.keyGenerator).computeCacheKey(key);

      try {
         this.getDiskCache().remove(safeKey);
      } catch (IOException e) {
         if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
            Log.w("DiskLruCacheWrapper", "Unable to delete from disk cache", e);
         }
      }
   }

   @Override
   public File get2(Key2 key) {
      // Returns the first File of the entry's snapshot. It returns null when the key is absent or
      // the cache cannot be read.
      String safeKey = ((CastDispatcher)this.keyGenerator).computeCacheKey(key);

      try {
         s snapshot = this.getDiskCache().get(safeKey);
         if (snapshot != null) {
            return ((File[])snapshot.b)[0];
         }
      } catch (IOException e) {
         if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
            Log.w("DiskLruCacheWrapper", "Unable to get from disk cache", e);
         }
      }

      return null;
   }

   public int enableAttrib(String name) throws MediaException {
      // The location is looked up by name on each call. A name the program lacks gives -1, which
      // is passed on as is, and checkGlError then reports the resulting GL error.
      int location = GLES20.glGetAttribLocation(this.port, name);
      GLES20.glEnableVertexAttribArray(location);
      MediaLog.checkGlError();
      return location;
   }

   /**
    * Opens the cache on first use from the directory in cacheDir and the value in port, then keeps
    * returning that instance. The method is synchronized, so concurrent first calls open the cache
    * only once. If open throws, the field stays null and the next call tries again.
    */
   public synchronized CacheConfig getDiskCache() throws IOException {
      if ((CacheConfig)this.diskCache == null) {
         this.diskCache = CacheConfig.open((File)this.cacheDir, this.port);
      }

      return (CacheConfig)this.diskCache;
   }

   public String buildUrl(String path, String query, String serviceIp) {
      String localIp = this.getLocalIp();
      LogSink logSink = AppLogger.sink;
      RangeResponse httpServer = (RangeResponse)this.server;
      // A server object whose socket or thread is missing fails the running check in startServer,
      // so a new start task is launched.
      if (httpServer != null && (httpServer.serverSocket == null || httpServer.serverThread == null)) {
         AppLogger.info("ZenlerenServerInstance", " server dei restart server  ");
         this.startServer(serviceIp);
      } else if (!TextUtils.isEmpty((String)this.cacheDir) && !((String)this.cacheDir).equals(localIp)) {
         AppLogger.info("ZenlerenServerInstance", "wifi change restart server  ");
         httpServer = (RangeResponse)this.server;
         if (httpServer != null) {
            httpServer.stop();
            this.server = null;
            AppLogger.info("ZenlerenServerInstance", "stop server");
         }

         this.startServer(serviceIp);
      }

      if (!TextUtils.isEmpty(path)) {
         try {
            // If encoding fails, the raw path is kept.
            path = URLEncoder.encode(path, "utf-8");
         } catch (Exception e) {
            AppLogger.logException("ZenlerenServerInstance", e);
         }

         if (!TextUtils.isEmpty(query)) {
            return TextJoiner.start("http://", localIp, ":").append(this.port).append(File.separator).append(path).append("?").append(query).toString();
         } else {
            return TextJoiner.finish(TextJoiner.start("http://", localIp, ":").append(this.port), File.separator, path);
         }
      } else {
         return "";
      }
   }

   /**
    * On Wi-Fi the Wi-Fi address is preferred. It falls back to findLanIp and then to the default
    * IP when that address is empty or ends in ".1". Off Wi-Fi it goes straight to findLanIp and
    * then the default. Any exception returns whatever ip held at that point, which starts as "".
    */
   public String getLocalIp() {
      String ip = "";

      try {
         Context context = (Context)this.keyGenerator;
         Application application = ParamEncoder.application;
         ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");

         // Network type 1 is Wi-Fi.
         boolean onWifi;
         try {
            // With no active network, getActiveNetworkInfo returns null. The resulting exception
            // is caught and treated as not being on Wi-Fi.
            onWifi = connectivityManager.getActiveNetworkInfo().getType() == 1;
         } catch (Exception e) {
            AppLogger.logException("HapplayUtils", e);
            onWifi = false;
         }

         if (onWifi) {
            ip = ParamEncoder.getWifiIp();
            if (TextUtils.isEmpty(ip) || ip.endsWith(".1")) {
               ip = this.findLanIp();
               if (TextUtils.isEmpty(ip)) {
                  ip = ParamEncoder.getDefaultIp();
               }
            }

            ParamEncoder.getDefaultIp();
            LogSink logSink = AppLogger.sink;
            return ip;
         }

         ip = this.findLanIp();
         if (TextUtils.isEmpty(ip)) {
            ip = ParamEncoder.getDefaultIp();
         }

         ParamEncoder.getDefaultIp();
         LogSink logSink = AppLogger.sink;
      } catch (Exception e) {
         AppLogger.logException("ZenlerenServerInstance", e);
      }

      return ip;
   }

   /**
    * Uses the count from the first pass as a limit. For each index it re-enumerates the interfaces
    * and takes the IPv4 non-loopback address at that position. Each accepted candidate overwrites
    * the last, so the last one wins, and the result is null when none qualifies.
    */
   public String findLanIp() {
      Application application = ParamEncoder.application;
      int count = 0;

      // Counts the non-loopback IPv4 addresses.
      try {
         Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

         while(interfaces.hasMoreElements()) {
            Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();

            while(addresses.hasMoreElements()) {
               InetAddress address = addresses.nextElement();
               if (address.isLoopbackAddress() || address instanceof Inet6Address) {
                  continue;
               }

               ++count;
            }
         }
      } catch (Exception e) {
         AppLogger.logException("HapplayUtils", e);
      }

      String result = null;

      for(int index = 0; index < count; ++index) {
         String hostAddress = "";
         try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            int position = 0;

            search:
            while(interfaces.hasMoreElements()) {
               Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();

               while(addresses.hasMoreElements()) {
                  InetAddress address = addresses.nextElement();
                  if (address.isLoopbackAddress() || address instanceof Inet6Address) {
                     continue;
                  }

                  // position counts only IPv4 non-loopback addresses, so index k picks the k-th
                  // such address.
                  if (position >= index) {
                     hostAddress = address.getHostAddress();
                     break search;
                  }

                  ++position;
               }
            }
         } catch (Exception e) {
            AppLogger.logException("HapplayUtils", e);
         }

         // Candidates that are empty or end in ".1" are rejected, just as in getLocalIp.
         if (!TextUtils.isEmpty(hostAddress) && !hostAddress.endsWith(".1")) {
            if (!TextUtils.isEmpty((String)this.diskCache)) {
               String serviceIp = (String)this.diskCache;
               int hostValue = ipToInt(hostAddress);
               int serviceValue = ipToInt(serviceIp);
               int mask = ipToInt("255.255.255.0");
               if ((hostValue & mask) != (serviceValue & mask)) {
                  // A mismatch moves on to the next index and keeps any earlier result.
                  continue;
               }

               LogFormatter.logJoined(TextJoiner.start("getRelIp ip: ", hostAddress, " areInSameSubnet "), (String)this.diskCache, "ZenlerenServerInstance");
            }

            result = hostAddress;
         }
      }

      return result;
   }

   /**
    * Does nothing while the socket is open and the thread is alive. Otherwise it stores the
    * service IP for the subnet check in findLanIp and runs ServerStartTask on this instance in a
    * new cached thread pool.
    */
   public void startServer(String serviceIp) {
      RangeResponse httpServer = (RangeResponse)this.server;
      if (httpServer != null && httpServer.serverSocket != null && httpServer.serverThread != null && !httpServer.serverSocket.isClosed() && httpServer.serverThread.isAlive()) {
          AppLogger.info("ZenlerenServerInstance", "  already start");
      } else {
          ProtocolNames.logJoined("  startServer zenlerenServiceIp: ", serviceIp, "ZenlerenServerInstance");
          this.diskCache = serviceIp;
          (new ServerStartTask(this)).executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
      }

   }

   /**
    * Every field starts null and port starts at 0; getInstance then sets the port.
    */
   public DiskCacheWrapper() {
   }
}
