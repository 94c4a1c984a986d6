/*
 * Lazily yields one of two values from an HttpResponse2, picked by kind when invoke runs.
 */
package app.network;

import java.util.regex.Pattern;

import app.update.screen.h_2;

import app.referee.ui.m_2;

import x7.r_2;

public final class ValueSupplier implements t6.a_2 {
    public final int kind;
    public final HttpResponse2 response;

    public ValueSupplier(HttpResponse2 response, int kind) {
        this.kind = kind;
        this.response = response;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        HttpResponse2 response = this.response;
        // Kind 0 returns m_2.i applied to the response headers; every other kind returns the
        // parsed Content-Type.
        switch (kind) {
            case 0:
                x7.c_2 holder = x7.c_2.n;
                return m_2.i(response.headers);
            default:
                String contentType = response.headers.e("Content-Type");
                r_2 mediaType = null;
                // A missing Content-Type header leaves the result null without any parsing.
                if (contentType != null) {
                    Pattern pattern = r_2.c;
                    // A header that h_2.e rejects with IllegalArgumentException also gives null,
                    // so this branch returns a media type or null and never throws for bad input.
                    try {
                        mediaType = h_2.e(contentType);
                    } catch (IllegalArgumentException e) {
                        // unparsable header yields null
                    }
                }
                return mediaType;
        }
    }
}
