package com.sybevio.shoppingguide.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * STAND-IN routes of the goods detail screen: the goods' share data with its pictures (served as
 * placeholders by the stand-in itself) and its QR code, drawn from the goods' link.
 */
class DetailRoutes {

    static void register(StandInServer server) {
        server.route("details/goods-share", params -> share(server, goods(server, params.get("id"))));
        server.route("details/share-qr", params -> qrCode(goods(server, params.get("id"))));
    }

    static JsonObject goods(StandInServer server, String id) throws StandInServer.Failure {
        for (JsonElement goods : server.data.getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("id").getAsString().equals(id)) {
                return goods.getAsJsonObject();
            }
        }
        throw new StandInServer.Failure(404, "no goods " + id);
    }

    private static Object share(StandInServer server, JsonObject goods) {
        JsonObject answer = goods.deepCopy();
        JsonArray pics = new JsonArray();
        for (int i = 1; i <= 5; i++) {
            pics.add(server.url() + "/img/goods_" + goods.get("id").getAsString() + "_" + i + ".png");
        }
        answer.add("pics", pics);
        return answer;
    }

    private static Object qrCode(JsonObject goods) throws StandInServer.Failure {
        if (!goods.has("link")) {
            throw new StandInServer.Failure(1, "goods has no link");
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(goods.get("link").getAsString(), BarcodeFormat.QR_CODE, 160, 160);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return Base64.getEncoder().encodeToString(png(image));
        } catch (WriterException e) {
            throw new StandInServer.Failure(1, e.toString());
        }
    }

    /** A plain placeholder picture: one colour taken from its name. */
    static byte[] placeholder(String name) {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                image.setRGB(x, y, colour);
            }
        }
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
