// Stand-in for the app's content server, which cannot be had: the media it serves. An HLS stream made on request
// (a master playlist with two video variants, two audio renditions and one WebVTT subtitle rendition; MPEG-TS
// segments holding H.264 pictures of one shade per segment and silent AAC), placeholder PNG images and the
// seek-preview sprites.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntBinaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {

    /** Seconds per segment. */
    static final int SEG = 4;
    private static final int FPS = 25;
    private static final int RATE = 48000;
    /** Presentation time of the first picture, 90 kHz. */
    private static final long PTS0 = 90000;
    private static final int PID_PMT = 0x1000;
    private static final int PID_VIDEO = 0x100;
    private static final int PID_AUDIO = 0x101;
    /** {height, width, bandwidth}; the playlist of a variant is "v" + height. */
    private static final int[][] VARIANTS = {{240, 426, 400000}, {144, 256, 150000}};
    private static final Pattern FILE = Pattern.compile("(master|v\\d+|audio_en|audio_zh|subs_en)(?:_(\\d+))?\\.(m3u8|ts|vtt)");
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();
    /** Transport packets of the elementary stream in a full segment, by variant height. */
    private static final Map<Integer, Integer> PACKETS = new ConcurrentHashMap<>();

    private Media() {
    }

    static String type(String name) {
        return name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : name.endsWith(".ts") ? "video/mp2t" : "text/vtt; charset=utf-8";
    }

    /** A file of the stream of a title lasting the given seconds, or null when there is none of that name. */
    static byte[] file(String name, int seconds, String title) {
        Matcher mt = FILE.matcher(name);
        if (!mt.matches()) return null;
        String stream = mt.group(1);
        boolean playlist = mt.group(2) == null;
        if (stream.equals("master")) return playlist && mt.group(3).equals("m3u8") ? master() : null;
        int[] variant = null;
        for (int[] v : VARIANTS) {
            if (stream.equals("v" + v[0])) variant = v;
        }
        boolean subs = stream.equals("subs_en");
        if (variant == null && !stream.startsWith("audio_") && !subs) return null;
        String ext = subs ? "vtt" : "ts";
        int count = (seconds + SEG - 1) / SEG;
        if (playlist) return mt.group(3).equals("m3u8") ? playlist(stream, ext, seconds) : null;
        int k = Integer.parseInt(mt.group(2));
        if (k >= count || !mt.group(3).equals(ext)) return null;
        int from = k * SEG;
        int to = Math.min(seconds, from + SEG);
        return variant != null ? video(variant, k, from, to) : subs ? vtt(title, from, to) : audio(k, from, to);
    }

    private static byte[] master() {
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:4\n#EXT-X-INDEPENDENT-SEGMENTS\n");
        sb.append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",LANGUAGE=\"en\",NAME=\"English\",DEFAULT=YES,AUTOSELECT=YES,"
                + "CHANNELS=\"1\",URI=\"audio_en.m3u8\"\n");
        sb.append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",LANGUAGE=\"zh\",NAME=\"Cantonese\",DEFAULT=NO,AUTOSELECT=YES,"
                + "CHANNELS=\"1\",URI=\"audio_zh.m3u8\"\n");
        sb.append("#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",LANGUAGE=\"en\",NAME=\"English\",DEFAULT=NO,AUTOSELECT=YES,"
                + "FORCED=NO,URI=\"subs_en.m3u8\"\n");
        for (int[] v : VARIANTS) {
            sb.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(v[2]).append(",RESOLUTION=").append(v[1]).append('x').append(v[0])
                    .append(",FRAME-RATE=25.000,CODECS=\"avc1.42c01e,mp4a.40.2\",AUDIO=\"aud\",SUBTITLES=\"subs\"\nv")
                    .append(v[0]).append(".m3u8\n");
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] playlist(String stream, String ext, int seconds) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEG
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int k = 0; k * SEG < seconds; k++) {
            sb.append(String.format(Locale.ROOT, "#EXTINF:%.3f,\n%s_%d.%s\n", (double) Math.min(SEG, seconds - k * SEG), stream, k, ext));
        }
        return sb.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** One cue per segment: the title and the time. */
    private static byte[] vtt(String title, int from, int to) {
        return ("WEBVTT\nX-TIMESTAMP-MAP=MPEGTS:" + PTS0 + ",LOCAL:00:00:00.000\n\n" + time(from * 1000) + " --> " + time(to * 1000 - 500)
                + "\n" + title + "\n" + String.format(Locale.ROOT, "%d:%02d", from / 60, from % 60) + "\n")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static String time(int ms) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    /** A segment of one variant: an IDR picture (I_PCM macroblocks of one shade), then P pictures that skip every block. */
    private static byte[] video(int[] v, int k, int from, int to) {
        // full segments are alike, so the continuity counters go on from k of them
        int before = k == 0 ? 0 : k * PACKETS.computeIfAbsent(v[0], h -> video(v, 0, 0, SEG).length / 188 - 2);
        Ts ts = new Ts(k, PID_VIDEO, before);
        ts.tables(PID_VIDEO, 0x1B);
        int w = v[1];
        int h = v[0];
        int mbs = ((w + 15) / 16) * ((h + 15) / 16);
        for (int f = from * FPS; f < to * FPS; f++) {
            int n = f - from * FPS;
            ByteArrayOutputStream au = new ByteArrayOutputStream();
            nal(au, 0x09, new byte[]{(byte) 0xF0});
            if (n == 0) {
                nal(au, 0x67, sps(w, h));
                nal(au, 0x68, pps());
                nal(au, 0x65, idr(mbs, 48 + (k * 29) % 160));
            } else {
                nal(au, 0x41, pskip(mbs, n));
            }
            ts.pes(PID_VIDEO, 0xE0, PTS0 + (long) f * (90000 / FPS), au.toByteArray());
        }
        return ts.out.toByteArray();
    }

    /** A segment of an audio rendition: silent AAC-LC frames (mono, 48 kHz), 14 ADTS frames per PES packet. */
    private static byte[] audio(int k, int from, int to) {
        int before = 0;
        for (int j = 0; j < k; j++) before += (frame((j + 1) * SEG) - frame(j * SEG) + 13) / 14;
        Ts ts = new Ts(k, PID_AUDIO, before);
        ts.tables(PID_AUDIO, 0x0F);
        byte[] frame = silentAdts();
        long end = frame(to);
        for (long i = frame(from); i < end; i += 14) {
            int n = (int) Math.min(14, end - i);
            byte[] payload = new byte[n * frame.length];
            for (int j = 0; j < n; j++) System.arraycopy(frame, 0, payload, j * frame.length, frame.length);
            ts.pes(PID_AUDIO, 0xC0, PTS0 + i * 1024 * 90000 / RATE, payload);
        }
        return ts.out.toByteArray();
    }

    /** The first audio frame (of 1024 samples) starting at or after a second. */
    private static int frame(int second) {
        return (int) (((long) second * RATE + 1023) / 1024);
    }

    private static byte[] sps(int w, int h) {
        int mbw = (w + 15) / 16;
        int mbh = (h + 15) / 16;
        boolean crop = mbw * 16 != w || mbh * 16 != h;
        Bits b = new Bits();
        b.u(8, 66);          // profile_idc: Baseline
        b.u(8, 0xC0);        // constraint_set0 and 1
        b.u(8, 30);          // level 3.0
        b.ue(0);             // seq_parameter_set_id
        b.ue(4);             // log2_max_frame_num_minus4: frame_num has 8 bits
        b.ue(2);             // pic_order_cnt_type
        b.ue(1);             // max_num_ref_frames
        b.u(1, 0);           // gaps_in_frame_num_value_allowed_flag
        b.ue(mbw - 1);
        b.ue(mbh - 1);
        b.u(1, 1);           // frame_mbs_only_flag
        b.u(1, 1);           // direct_8x8_inference_flag
        b.u(1, crop ? 1 : 0);
        if (crop) {
            b.ue(0);
            b.ue((mbw * 16 - w) / 2);
            b.ue(0);
            b.ue((mbh * 16 - h) / 2);
        }
        b.u(1, 0);           // vui_parameters_present_flag
        return b.trailing();
    }

    private static byte[] pps() {
        Bits b = new Bits();
        b.ue(0);             // pic_parameter_set_id
        b.ue(0);             // seq_parameter_set_id
        b.u(1, 0);           // entropy_coding_mode_flag: CAVLC
        b.u(1, 0);           // bottom_field_pic_order_in_frame_present_flag
        b.ue(0);             // num_slice_groups_minus1
        b.ue(0);             // num_ref_idx_l0_default_active_minus1
        b.ue(0);             // num_ref_idx_l1_default_active_minus1
        b.u(1, 0);           // weighted_pred_flag
        b.u(2, 0);           // weighted_bipred_idc
        b.se(0);             // pic_init_qp_minus26
        b.se(0);             // pic_init_qs_minus26
        b.se(0);             // chroma_qp_index_offset
        b.u(1, 1);           // deblocking_filter_control_present_flag
        b.u(1, 0);           // constrained_intra_pred_flag
        b.u(1, 0);           // redundant_pic_cnt_present_flag
        return b.trailing();
    }

    private static byte[] idr(int mbs, int luma) {
        Bits b = new Bits();
        b.ue(0);             // first_mb_in_slice
        b.ue(7);             // slice_type: I (all slices)
        b.ue(0);             // pic_parameter_set_id
        b.u(8, 0);           // frame_num
        b.ue(0);             // idr_pic_id (IDR pictures never follow each other)
        b.u(1, 0);           // no_output_of_prior_pics_flag
        b.u(1, 0);           // long_term_reference_flag
        b.se(0);             // slice_qp_delta
        b.ue(1);             // disable_deblocking_filter_idc
        for (int i = 0; i < mbs; i++) {
            b.ue(25);        // mb_type: I_PCM
            b.align();
            for (int j = 0; j < 256; j++) b.u(8, luma);
            for (int j = 0; j < 128; j++) b.u(8, 128);
        }
        return b.trailing();
    }

    private static byte[] pskip(int mbs, int frameNum) {
        Bits b = new Bits();
        b.ue(0);             // first_mb_in_slice
        b.ue(5);             // slice_type: P (all slices)
        b.ue(0);             // pic_parameter_set_id
        b.u(8, frameNum & 0xFF);
        b.u(1, 0);           // num_ref_idx_active_override_flag
        b.u(1, 0);           // ref_pic_list_modification_flag_l0
        b.u(1, 0);           // adaptive_ref_pic_marking_mode_flag
        b.se(0);             // slice_qp_delta
        b.ue(1);             // disable_deblocking_filter_idc
        b.ue(mbs);           // mb_skip_run: every macroblock
        return b.trailing();
    }

    /** An ADTS frame (AAC-LC, 48 kHz, mono) whose single channel element has no spectral data: silence. */
    private static byte[] silentAdts() {
        Bits b = new Bits();
        b.u(12, 0xFFF);      // syncword
        b.u(1, 0);           // MPEG-4
        b.u(2, 0);           // layer
        b.u(1, 1);           // protection_absent
        b.u(2, 1);           // profile: AAC LC
        b.u(4, 3);           // sampling_frequency_index: 48000
        b.u(1, 0);           // private_bit
        b.u(3, 1);           // channel_configuration: mono
        b.u(4, 0);           // original_copy, home, copyright bits
        b.u(13, 11);         // frame_length, header included
        b.u(11, 0x7FF);      // buffer fullness: variable
        b.u(2, 0);           // one raw data block
        b.u(3, 0);           // SCE
        b.u(4, 0);           // element_instance_tag
        b.u(8, 100);         // global_gain
        b.u(1, 0);           // ics_reserved_bit
        b.u(2, 0);           // window_sequence: ONLY_LONG
        b.u(1, 0);           // window_shape
        b.u(6, 0);           // max_sfb: no bands
        b.u(1, 0);           // predictor_data_present
        b.u(3, 0);           // pulse, tns, gain control: absent
        b.u(3, 7);           // END
        b.align();
        return b.out.toByteArray();
    }

    /** Writes a NAL unit in Annex B form: start code, header, payload with emulation prevention. */
    private static void nal(ByteArrayOutputStream out, int header, byte[] rbsp) {
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(header);
        int zeros = 0;
        for (byte x : rbsp) {
            int v = x & 0xFF;
            if (zeros >= 2 && v <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
    }

    /** An MPEG transport stream of one elementary stream, which also carries the PCR. */
    private static final class Ts {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private final int[] cc = new int[0x2000];

        /** Continuity counters going on from k segments before, of which the stream had the given packets. */
        Ts(int k, int pid, int packetsBefore) {
            cc[0] = k & 15;
            cc[PID_PMT] = k & 15;
            cc[pid] = packetsBefore & 15;
        }

        void tables(int pid, int streamType) {
            section(0, new byte[]{0x00, (byte) 0xB0, 13, 0x00, 0x01, (byte) 0xC1, 0, 0, 0, 1,
                    (byte) (0xE0 | PID_PMT >> 8), (byte) PID_PMT});
            section(PID_PMT, new byte[]{0x02, (byte) 0xB0, 18, 0x00, 0x01, (byte) 0xC1, 0, 0, (byte) (0xE0 | pid >> 8), (byte) pid,
                    (byte) 0xF0, 0, (byte) streamType, (byte) (0xE0 | pid >> 8), (byte) pid, (byte) 0xF0, 0});
        }

        private void section(int pid, byte[] body) {
            int crc = 0xFFFFFFFF;
            for (byte x : body) {
                crc ^= (x & 0xFF) << 24;
                for (int i = 0; i < 8; i++) crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
            header(pid, true, false);
            out.write(0);    // pointer_field
            out.write(body, 0, body.length);
            for (int i = 24; i >= 0; i -= 8) out.write(crc >>> i);
            for (int i = 4 + 1 + body.length + 4; i < 188; i++) out.write(0xFF);
        }

        /** A PES packet with a PTS, split into transport packets; the first one carries the PCR. */
        void pes(int pid, int streamId, long pts, byte[] payload) {
            int len = streamId == 0xE0 ? 0 : 8 + payload.length;
            byte[] head = {0, 0, 1, (byte) streamId, (byte) (len >> 8), (byte) len, (byte) 0x80, (byte) 0x80, 5,
                    (byte) (0x21 | (pts >> 29) & 0x0E), (byte) (pts >> 22), (byte) ((pts >> 14) | 1), (byte) (pts >> 7),
                    (byte) ((pts << 1) | 1)};
            byte[] data = new byte[head.length + payload.length];
            System.arraycopy(head, 0, data, 0, head.length);
            System.arraycopy(payload, 0, data, head.length, payload.length);
            long pcr = pts - 3000;
            for (int pos = 0; pos < data.length; ) {
                boolean first = pos == 0;
                int room = first ? 176 : 184;
                int n = Math.min(room, data.length - pos);
                int stuff = room - n;
                header(pid, first, first || stuff > 0);
                if (first) {
                    out.write(7 + stuff);
                    out.write(0x10); // PCR_flag
                    out.write((int) (pcr >> 25));
                    out.write((int) (pcr >> 17));
                    out.write((int) (pcr >> 9));
                    out.write((int) (pcr >> 1));
                    out.write((int) ((pcr & 1) << 7) | 0x7E);
                    out.write(0);
                    for (int i = 0; i < stuff; i++) out.write(0xFF);
                } else if (stuff > 0) {
                    out.write(stuff - 1);
                    if (stuff > 1) out.write(0);
                    for (int i = 2; i < stuff; i++) out.write(0xFF);
                }
                out.write(data, pos, n);
                pos += n;
            }
        }

        private void header(int pid, boolean unitStart, boolean adaptation) {
            out.write(0x47);
            out.write((unitStart ? 0x40 : 0) | pid >> 8);
            out.write(pid & 0xFF);
            out.write((adaptation ? 0x30 : 0x10) | cc[pid]);
            cc[pid] = (cc[pid] + 1) & 15;
        }
    }

    /** A bit writer for the H.264 and AAC syntax. */
    private static final class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int cur;
        private int n;

        void u(int bits, long v) {
            if (bits == 8 && n == 0) {
                out.write((int) v);
                return;
            }
            for (int i = bits - 1; i >= 0; i--) {
                cur = cur << 1 | (int) (v >> i & 1);
                if (++n == 8) {
                    out.write(cur);
                    cur = 0;
                    n = 0;
                }
            }
        }

        void ue(int v) {
            int len = 32 - Integer.numberOfLeadingZeros(v + 1);
            u(len - 1, 0);
            u(len, v + 1);
        }

        void se(int v) {
            ue(v <= 0 ? -2 * v : 2 * v - 1);
        }

        void align() {
            while (n != 0) u(1, 0);
        }

        /** rbsp_trailing_bits, then the bytes. */
        byte[] trailing() {
            u(1, 1);
            align();
            return out.toByteArray();
        }
    }

    // ---- images ----

    /** A placeholder picture of a kind (poster, keyart, banner, avatar, ...), coloured after its name. */
    static byte[] placeholder(String kind, String name) {
        return IMAGES.computeIfAbsent(kind + "/" + name, key -> {
            int w = 320;
            int h = 180;
            if (kind.startsWith("poster")) {
                w = 200;
                h = 300;
            } else if (kind.equals("avatar") || kind.equals("genre") || kind.equals("message")) {
                w = 128;
                h = 128;
            } else if (!kind.equals("category")) {
                w = 640;
                h = 360;
            }
            int rgb = 0x303030 | key.hashCode() & 0xC0C0C0;
            int fw = w;
            int fh = h;
            return png(w, h, false, (x, y) -> x < 4 || y < 4 || x >= fw - 4 || y >= fh - 4 ? 0xE0E0E0 : rgb);
        });
    }

    /** A seek-preview sprite: 12 x 10 tiles of 213 x 120, each of its own grey, white tile borders. */
    static byte[] sprite() {
        return IMAGES.computeIfAbsent("sprite", key -> png(12 * 213, 10 * 120, true,
                (x, y) -> x % 213 == 0 || y % 120 == 0 ? 255 : 20 + ((y / 120) * 12 + x / 213) * 3 / 2));
    }

    private static byte[] png(int w, int h, boolean gray, IntBinaryOperator pixel) {
        int bpp = gray ? 1 : 3;
        byte[] raw = new byte[(w * bpp + 1) * h];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                int c = pixel.applyAsInt(x, y);
                if (!gray) {
                    raw[i++] = (byte) (c >> 16);
                    raw[i++] = (byte) (c >> 8);
                }
                raw[i++] = (byte) c;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, (byte) (gray ? 0 : 2), 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(body.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt((int) crc.getValue());
    }
}
