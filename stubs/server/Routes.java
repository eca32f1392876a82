/* Stand-in server: registers every area's paths. */
package server;

public class Routes {

    static void registerAll(StubServer server) {
        HouseRoutes.register(server);
        OrderRoutes.register(server);
        HomeRoutes.register(server);
        AccountRoutes.register(server);
        ChatRoutes.register(server);
        WalletRoutes.register(server);
        LocationRoutes.register(server);
        AppRoutes.register(server);
    }
}
