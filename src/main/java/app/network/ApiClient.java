package app.network;

import d.b.c.j_2;

import i.b0;
import i.f_2;
import i.x;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import k.d0;
import k.e_2;
import k.h0;
import k.i0;
import k.i_2;
import k.l;
import k.m;
import k.n0.a.h_2;
import k.z;

public class ApiClient {

    public static ApiClient instance;

    public static ApiService apiService;
    // provide ApiClient Singleton Object
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiClient() {
        new HashMap<>();

        b0.a httpClient = new b0.a();
        // 30-second timeouts
        httpClient.s_2 = i.m0.b.a("timeout", 30L, TimeUnit.SECONDS);
        httpClient.u = i.m0.b.a("timeout", 30L, TimeUnit.SECONDS);
        httpClient.t_2 = i.m0.b.a("timeout", 30L, TimeUnit.SECONDS);
        b0 client = new b0(httpClient);
        d0 platform = d0.b;
        final List<l.a> converterFactories = new ArrayList<>();
        final List<e_2.a> callAdapterFactories = new ArrayList<>();
        String baseUrl = "http://203.0.113.10:8080/";
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        x parsedUrl = x.l.b(baseUrl);
        Objects.requireNonNull(parsedUrl, "baseUrl == null");
        List<String> pathSegments = parsedUrl.g;
        if (!"".equals((String) pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + parsedUrl);
        } else {
            j_2 gson = new j_2();
            converterFactories.add(Objects.requireNonNull(new k.o0.a.a(gson), "factory == null"));
            callAdapterFactories.add(Objects.requireNonNull(new h_2(null, false), "factory == null"));
            f_2.a clientFactory = Objects.requireNonNull(Objects.requireNonNull(client, "client == null"), "factory == null");
            f_2.a callFactory = clientFactory == null ? new b0(new b0.a()) : clientFactory;
            Executor callbackExecutor = platform.a();

            List<e_2.a> callAdapterFactories2 = new ArrayList(callAdapterFactories);
            m executorCallAdapterFactory = new m(callbackExecutor);
            callAdapterFactories2.addAll(platform.a ? Arrays.asList(new e_2.a[]{i_2.a, executorCallAdapterFactory}) : Collections.singletonList(executorCallAdapterFactory));
            List<l.a> converterFactories2 = new ArrayList(1 + converterFactories.size() + (platform.a ? 1 : 0));
            converterFactories2.add(new k.c_2());
            converterFactories2.addAll(converterFactories);
            converterFactories2.addAll(platform.a ? Collections.singletonList(z.a) : Collections.emptyList());
            i0 retrofit = new i0(callFactory, parsedUrl, Collections.unmodifiableList(converterFactories2), Collections.unmodifiableList(callAdapterFactories2), callbackExecutor, false);
            Class<?> service = ApiService.class;
            // validateServiceInterface
            {
                if (!service.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                } else {
                    Deque<Class<?>> check = new ArrayDeque(1);
                    check.add(service);

                    while (!check.isEmpty()) {
                        Class<?> candidate = check.removeFirst();
                        if (candidate.getTypeParameters().length != 0) {
                            StringBuilder message = new StringBuilder("Type parameters are unsupported on ").append(candidate.getName());
                            if (candidate != service) {
                                message.append(" which is an interface of ").append(service.getName());
                            }

                            throw new IllegalArgumentException(message.toString());
                        }
                        Collections.addAll(check, candidate.getInterfaces());
                    }

                    // validateMethods
                    {
                        if (retrofit.f) {
                            platform = d0.b;
                            Method[] methods = service.getDeclaredMethods();
                            int count = methods.length;

                            for (int index = 0; index < count; ++index) {
                                Method method = methods[index];
                                boolean isDefaultMethod = platform.a && method.isDefault();
                                if (!isDefaultMethod && !Modifier.isStatic(method.getModifiers())) {
                                    retrofit.a(method);
                                }
                            }
                        }
                    }
                }
            }

            ApiClient.apiService = (ApiService) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new h0(retrofit, service));
        }
    }
}
