/*
 * Turns the app's own image-loading calls into Glide requests. loadWithDrawable and
 * loadWithOptions both end in loadInto. loadInto converts an ImageConfig into RequestOptions
 * through buildOptions and toDiskCacheStrategy, then optionally attaches a listener before loading
 * into the view. loadSimple bypasses configuration altogether.
 */
package app.image;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import imageloader.CacheStrategy;
import imageloader.ImageConfig;
import imageloader.ImageLoadListener;
import imageloader.ImageLoader;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.Glide;

/**
 * Adapts the ImageLoader interface to Glide requests. Every load starts from Glide.with on the view's
 * own context.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void loadWithDrawable(ImageView imageView,
                                 Object source,
                                 Drawable placeholder,
                                 CacheStrategy strategy) {
        // Wraps the placeholder and cache strategy in an ImageConfig, so this path shares
        // loadInto's option handling.
        loadWithOptions(imageView,
                source,
                ImageConfig.withPlaceholder(placeholder).withCacheStrategy(strategy));
    }

    @Override
    public void loadWithOptions(ImageView imageView,
                                Object source,
                                ImageConfig config) {
        // No listener is passed, so loadInto takes its plain into path.
        loadInto(imageView, source, config, null);
    }

    @Override
    public void loadSimple(ImageView imageView, Object source) {
        // No options are applied, so Glide's defaults hold for placeholder, caching, scaling and
        // timeout.
        Glide.with(imageView.getContext())
                .load(source)
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    public final RequestOptions buildOptions(ImageConfig config) {
        // Each optional setting is applied only when the config sets it, and unset ones keep
        // Glide's defaults. The setters change this instance in place and their return values are
        // dropped, which is why the CheckResult lint is suppressed.
        RequestOptions options = new RequestOptions();
        // Size override is added only when the config reports that it has a size.
        if (config.hasSize()) {
            options.override(config.getWidth(), config.getHeight());
        }
        if (config.placeholder != null) {
            options.placeholder(config.placeholder);
        }
        if (config.error != null) {
            options.error(config.error);
        }
        if (config.cacheStrategy != null) {
            options.diskCacheStrategy(toDiskCacheStrategy(config.cacheStrategy));
        }
        switch (config.scaleType) {
            case CENTER_CROP:
                options.centerCrop();
                break;
            case CENTER_INSIDE:
                options.centerInside();
                break;
            case FIT_CENTER:
                options.fitCenter();
                break;
            case CIRCLE_CROP:
                options.circleCrop();
                break;
            // Any other scale type adds no transformation.
            default:
                break;
        }
        // The timeout is applied on every call, whatever value the config holds.
        options.timeout(config.timeout);
        return options;
    }

    @SuppressLint("CheckResult")
    public void loadInto(ImageView imageView,
                         Object source,
                         ImageConfig config,
                         final ImageLoadListener listener) {
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext())
                .load(source)
                .apply(buildOptions(config));
        // Without a listener the request goes straight into the view.
        if (listener == null) {
            builder.into(imageView);
        } else {
            builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e,
                                            Object model,
                                            Target<Drawable> target,
                                            boolean isFirstResource) {
                    // Returning false here and below means the listener only observes. Glide still
                    // handles the target itself, showing the error drawable on failure or setting
                    // the loaded drawable on success.
                    listener.onLoadFailed();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource,
                                               Object model,
                                               Target<Drawable> target,
                                               DataSource dataSource,
                                               boolean isFirstResource) {
                    listener.onLoadComplete();
                    return false;
                }
            }).into(imageView);
        }
    }

    /**
     * Maps each CacheStrategy one to one onto Glide's strategy. Anything unmatched falls back to
     * AUTOMATIC.
     */
    public final DiskCacheStrategy toDiskCacheStrategy(CacheStrategy strategy) {
        switch (strategy) {
            case ALL:
                return DiskCacheStrategy.ALL;
            case AUTOMATIC:
                return DiskCacheStrategy.AUTOMATIC;
            case DATA:
                return DiskCacheStrategy.DATA;
            case NONE:
                return DiskCacheStrategy.NONE;
            case RESOURCE:
                return DiskCacheStrategy.RESOURCE;
            default:
                return DiskCacheStrategy.AUTOMATIC;
        }
    }
}
