// Stand-in for the Firebase Sessions session event.
package R2

class H
