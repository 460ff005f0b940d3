/*
 * Dispatches incoming requests to subscribed handlers on a small thread pool and sends each
 * handler's answer back to the channel as a response message. subscribe registers a request class
 * with the RequestRegistry and stores the handler under the name it returns. routeRequest looks up
 * that name by the request's id and hands a RequestTask to the executor. The task runs the handler
 * with a responder whose calls all end in respond2, which builds a Response2 and passes it to the
 * channel's onMessage. Handlers must be subscribed before requests bearing their names arrive, or
 * those requests are only logged.
 */
package com.cyrarix.sdk.core.requestrouter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.background.RequestHandlingException;
import com.cyrarix.sdk.engine.request.RequestPayload;
import com.cyrarix.sdk.background.request.ResponsePayload;
import com.cyrarix.sdk.transport.MessageListener;
import com.cyrarix.sdk.core.message.Message;
import com.cyrarix.sdk.core.message.RequestRegistry;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.core.util.NamedThreadFactory2;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.msgpack.core.Preconditions;

/**
 * Routes incoming requests to the appropriate
 * {@link RequestHandler} in {@link #handlers} using {@link #executor}
 */
public final class ThreadPoolRequestRouter implements RequestRouter {

    /**
     * A SynchronousQueue holds no tasks, so a fifth concurrent request finds no idle thread and no
     * free slot. ThreadPoolExecutor's default abort policy then throws RejectedExecutionException
     * out of routeRequest. All pool threads are daemons with the same name.
     */
    public final Executor executor;

    public final RequestRegistry registry;
    /**
     * Keyed by the name from registry.register, which is the same string routeRequest matches
     * against request.id. The concurrent map lets subscribe and routeRequest run on different
     * threads, but it rejects null keys, so get throws if request.id is null.
     */
    public final Map<String, RequestHandler> handlers = new ConcurrentHashMap<>();
    public final MessageListener messageChannel;

    public ThreadPoolRequestRouter(
        @NonNull RequestRegistry requestRegistry,
        @NonNull MessageListener messageChannel
    ) {
        // Fails at construction rather than when the first request is routed.
        Preconditions.checkNotNull(requestRegistry, "requestRegistry must be not null");
        Preconditions.checkNotNull(messageChannel, "messageChannel must be not null");

        this.registry = requestRegistry;
        this.messageChannel = messageChannel;
        // The synchronous queue hands each task straight to a thread. The pool keeps no core threads,
        // grows up to 4 threads and an idle thread is terminated after 60 seconds
        this.executor = new ThreadPoolExecutor(0, 4, 60, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),
            new NamedThreadFactory2("cyrarix.request-handler"));
    }

    @Override
    public void routeRequest(@NonNull Message.Request2 request) {
        // An id with no handler gets no response at all, only a debug log line.
        final RequestHandler handler = handlers.get(request.id);
        if (handler != null) {
            CyrarixLogger.d("Request '%s' started", request.id);
            executor.execute(new RequestTask(messageChannel, handler, request));
        } else {
            CyrarixLogger.d("Handler for '%s' request not found", request.id);
        }
    }

    /**
     * Lets an AnsRequestHandler live in the RequestHandler map. The cast holds for requests routed
     * here because RequestTask always passes an AnsRequestResponder.
     */
    public static final class AnsRequestHandlerAdapter<T> implements RequestHandler<T> {
        public final AnsRequestHandler<T, ?> handler;

        public AnsRequestHandlerAdapter(AnsRequestHandler handler) {
            this.handler = handler;
        }

        @Override
        public void handle(int code, T args, RequestResponder responder) throws RequestHandlingException {
            //noinspection unchecked
            handler.handle(code, args, (AnsRequestResponder) responder);
        }
    }

    /** Handles request in background thread */
    public static final class RequestTask implements Runnable {

        /**
         * Taken when routeRequest builds the task, so the logged execution time includes any wait
         * before a pool thread picks it up.
         */
        public final long startTimeMillis = System.currentTimeMillis();
        public final MessageListener channel;
        public final RequestHandler handler;
        public final Message.Request2 request;
        public final RequestPayload<Object> requestData;
        /**
         * Set once a response is sent, so that a second response fails
         */
        public final AtomicBoolean responded;

        public RequestTask(MessageListener channel, RequestHandler handler, Message.Request2 request) {
            this.channel = channel;
            this.handler = handler;
            this.request = request;
            this.requestData = request.payload;
            this.responded = new AtomicBoolean(false);
        }

        @Override
        public void run() {
            // Every responder method funnels into respond2. error(Throwable) passes getMessage,
            // which can be null, giving a failed response with a null error message.
            final AnsRequestResponder responder = new AnsRequestResponder() {
                @Override
                public void respond(@Nullable Object args) {
                    respond2(RequestTask.this, true, args, null);
                }

                @Override
                public void error(String message) {
                    respond2(RequestTask.this, false, null, message);
                }

                @Override
                public void error(Throwable throwable) {
                    error(throwable.getMessage());
                }

                @Override
                public void ok() {
                    respond2(RequestTask.this, true, null, null);
                }
            };
            // Exceptions from the handler become an error response. If a handler responds and then
            // throws, the second respond2 fails its checkState and the IllegalStateException
            // escapes run. A handler that returns without responding sends nothing.
            try {
                //noinspection unchecked
                handler.handle(request.channelId, requestData.getArgs(), responder);
            } catch (RequestHandlingException e) {
                responder.error(e.getMessage());
            } catch (Throwable throwable) {
                responder.error(throwable);
            }
        }

        /**
         * Example: a request with id "x" produces operation "x.response". The response code echoes
         * the request's channelId, the outgoing channel is derived from the request type, and the
         * payload carries the request payload's id so the reply can be matched.
         */
        public static void respond2(
            RequestTask task,
            boolean success,
            @Nullable Object results,
            @Nullable String errorMessage
        ) {
            // Checked before sending, but responded is set only after onMessage returns, so a
            // throwing onMessage leaves the task unmarked.
            Preconditions.checkState(!task.responded.get(), "Request is already responded");

            long executionTime = System.currentTimeMillis() - task.startTimeMillis;
            if (success) {
                CyrarixLogger.d("Request '%s' succeed in %d ms => %s", task.request.id, executionTime, results);
            } else {
                CyrarixLogger.d("Request '%s' failed in %d ms => %s", task.request.id, executionTime, errorMessage);
            }

            final Message.Request2 request = task.request;
            final int channel = Message.Response2.adjustChannelId(request.type);
            final int code = request.channelId;
            final ResponsePayload data = new ResponsePayload(
                task.requestData.getId(),
                success,
                results,
                errorMessage
            );
            final String operation = String.format(Locale.US, "%s.response", request.id);
            final Message.Response2 response = new Message.Response2(operation, channel, code, data);
            task.channel.onMessage(response);
            task.responded.set(true);
        }
    }

    @Override
    public <T> void subscribe(@NonNull Class<T> clazz, @NonNull RequestHandler<T> handler) {
        // register runs before the duplicate check, so any registry side effect happens even when
        // checkState then throws IllegalStateException.
        final String name = registry.register(clazz);
        Preconditions.checkState(!handlers.containsKey(name), "handler must not be already registered");
        handlers.put(name, handler);
    }

    @Override
    public <T, R> void subscribe(@NonNull Class<T> clazz, @NonNull AnsRequestHandler<T, R> handler) {
        //noinspection unchecked
        subscribe(clazz, new AnsRequestHandlerAdapter(handler));
    }
}
